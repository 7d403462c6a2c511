/*
 * Makes Html.fromHtml hand chosen tags to CustomSpanTag objects: tags are registered by name, then
 * this object is passed as fromHtml's TagHandler. Html calls handleTag for tags it doesn't know.
 * On the first call this object swaps itself in as the XMLReader's ContentHandler, so from then on
 * every parse event passes through it. Start and end events of registered tags go to their
 * CustomSpanTag. Every other event, text included, is forwarded to Html's own handler, which keeps
 * building the text into the same Editable the spans are set on.
 */
package com.zalnetra.finance.util.common;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Lets registered tags be handled here even where Html handles them itself (as "span" from API
 * 24): at its first call (Html's parser reports the wrapping "html" tag, unknown to Html) it puts
 * itself in front of Html's parser handler, takes the registered tags and hands on all the rest.
 */
public class CustomHtmlTagHandler implements Html.TagHandler, ContentHandler {

    private final Map<String, CustomSpanTag> tags = new HashMap<>();
    private ContentHandler htmlHandler;
    private Editable output;

    public void registerTag(String tag, CustomSpanTag customTag) {
        // Names are lowercased here and at lookup, so "SPAN" and "span" match the same entry;
        // registering a name twice keeps the last one.
        tags.put(tag.toLowerCase(Locale.ROOT), customTag);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // htmlHandler and output are kept once set, so each parse needs a new instance. Later
        // calls, for unknown tags forwarded back to Html's handler, do nothing.
        if (htmlHandler == null) {
            this.output = output;
            htmlHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        CustomSpanTag tag = tags.get(localName.toLowerCase(Locale.ROOT));
        // A registered tag's start never reaches Html's handler, so Html adds nothing of its own
        // for it. The text inside is still forwarded through characters.
        if (tag != null) {
            tag.handleTag(true, output, atts);
        } else {
            htmlHandler.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        CustomSpanTag tag = tags.get(localName.toLowerCase(Locale.ROOT));
        if (tag != null) {
            // The closing event has no attributes, so null is passed; CustomSpanTag reads
            // attributes only when opening.
            tag.handleTag(false, output, null);
        } else {
            htmlHandler.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // This and the remaining ContentHandler methods pass each event on unchanged, so Html's
        // handler sees everything except registered tags.
        htmlHandler.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        htmlHandler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        htmlHandler.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        htmlHandler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        htmlHandler.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        htmlHandler.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        htmlHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        htmlHandler.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        htmlHandler.skippedEntity(name);
    }
}
