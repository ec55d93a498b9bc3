/*
 * Returns fixed code strings picked by whether ChannelManager reports a global package. Nothing is
 * cached, so every call asks ChannelManager again.
 */
package app.core;

import com.android.basecomp.channel.ChannelManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelCodes {
   public static String getChannelCodeA() {
      ChannelManager manager = ChannelManager.getInstance();
      String code;
      if (manager.isGlobalPackage()) {
         code = "6";
      } else {
         code = "5";
      }

      return code;
   }

   public static String getChannelCodeB() {
      ChannelManager manager = ChannelManager.getInstance();
      String code;
      if (manager.isGlobalPackage()) {
         code = "4";
      } else {
         code = "3";
      }

      return code;
   }

   /**
    * Returns a new mutable list of five codes on each call. Each global code is one above its
    * counterpart in the other set, except the last, "12", which both sets share and which matches
    * getFixedCode.
    */
   public static List getChannelCodes() {
      ArrayList codes = new ArrayList();
      if (ChannelManager.getInstance().isGlobalPackage()) {
         codes.add("15");
         codes.add("17");
         codes.add("19");
         codes.add("21");
         codes.add("12");
      } else {
         codes.add("14");
         codes.add("16");
         codes.add("18");
         codes.add("20");
         codes.add("12");
      }

      return codes;
   }

   /**
    * Same in every build, unlike the other methods.
    */
   public static String getFixedCode() {
      return "12";
   }
}
