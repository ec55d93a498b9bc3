/*
 * Hooks into Html's SAX parse so a filter can claim start and end tags before the framework sees
 * them. Html calls handleTag only for tags it does not know. On the first such call, this object
 * records the output Editable and the reader's current content handler, then installs itself as
 * the reader's handler, so every later SAX event passes through it. Start and end elements go
 * first to the filter and reach the original handler only when the filter returns false; all other
 * events are forwarded unchanged.
 */
package app.core;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HtmlTagHandler implements ContentHandler, Html.TagHandler {
    private HtmlTagFilter filter;
    private Editable editable;
    ContentHandler delegate;

    HtmlTagHandler(HtmlTagFilter filter) {
        this.filter = filter;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The swap runs only once; later calls, including those the original handler makes for
        // unknown tags the filter declined, do nothing. The start of the tag that triggered the
        // swap was already handled, so the filter sees only its end.
        if (delegate == null) {
            editable = output;
            delegate = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    //----------- delegating methods ----------

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        delegate.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        delegate.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End tags carry no attributes, so the filter receives null.
        if(!filter.handleTag(false, localName, editable, null)) {
            delegate.endElement(uri, localName, qName);
        }
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        delegate.endPrefixMapping(prefix);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {
        delegate.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data)
            throws SAXException {
        delegate.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        delegate.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        delegate.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        delegate.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {
        if (!filter.handleTag(true, localName, editable, atts)) {
            delegate.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
        delegate.startPrefixMapping(prefix, uri);
    }

}
