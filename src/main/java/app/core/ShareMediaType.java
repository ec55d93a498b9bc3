package app.core;

public enum ShareMediaType {
  
  TEXT("text/plain"),
  
  TEXT_MUILT("text/*"),
  
  IMAGE("image/jpeg"),
  
  IMAGE_MUILT("image/*");

  private String type;
  
  private ShareMediaType(String type) {
    this.type = type;
  }
  
  public String getType() {
    return type;
  }

  public static ShareMediaType[] getAll() {
    return new ShareMediaType[] {TEXT,TEXT_MUILT,IMAGE,IMAGE_MUILT};
  }
}
