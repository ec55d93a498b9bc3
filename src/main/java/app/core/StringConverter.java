package app.core;

public interface StringConverter {
   String convert(String value, String defaultValue);
}
