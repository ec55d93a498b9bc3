/*
 * Small static helpers over an XmlPullParser positioned on some event. They read the current event
 * type, name and attributes, and never advance the parser.
 */
package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helper for handling XML.
 */
public abstract class XmlPullUtil {

  /** Returns the value of the attribute with the given name, or null if there is none. */
  public static String getAttribute(XmlPullParser parser, String name) {
    // Linear scan with an exact, case-sensitive match. The first attribute with the name wins.
    int attributeCount = parser.getAttributeCount();
    for (int i = 0; i < attributeCount; i++) {
      if (parser.getAttributeName(i).equals(name)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }

  /**
   * Returns whether the current tag is an end tag.
   */
  public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
    // Reads only the current event type. The parser's position is not moved.
    return parser.getEventType() == XmlPullParser.END_TAG;
  }

  /**
   * Returns whether the current tag is an end tag with the given name.
   */
  public static boolean isEndTagNamed(XmlPullParser parser, String name)
      throws XmlPullParserException {
    // The type is checked first, so getName is only called on an end tag.
    return isEndTag(parser) && parser.getName().equals(name);
  }

  /**
   * Returns whether the current tag is a start tag.
   */
  public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.START_TAG;
  }

  /**
   * Returns whether the current tag is a start tag with the given name.
   */
  public static boolean isStartTagNamed(XmlPullParser parser, String name)
      throws XmlPullParserException {
    // Short-circuits on the event type before the name is compared.
    return isStartTag(parser) && parser.getName().equals(name);
  }
}
