package app.core;

public interface PermissionCallback {
   void onRequestAllow(String permission);

   void onRequestNoAsk(String permission);

   void onRequestRefuse(String permission);
}
