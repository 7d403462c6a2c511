/*
 * Turns a tag into Android spans on the Editable that Html builds. On opening, it records where
 * the tag's text starts and which spans its class and style attributes call for. On closing, it
 * sets those spans over the text added since. Open tags are kept on a stack, so nested tags close
 * innermost first and each gets its own range.
 */
package com.zalnetra.finance.util.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * The content's &lt;span&gt;, for CustomHtmlTagHandler: a span of the site's colour classes
 * (cGreen, cRed, lightGray, cBlack) gets that colour in small type, as DealHtmlStringUtil shows
 * them; a style's color and font-weight:bold are applied too.
 */
public class CustomSpanTag {

    /**
     * One open tag: the output length when it opened, and the span objects to apply when it
     * closes.
     */
    private static class Mark {
        int start;
        List<Object> spans = new ArrayList<>();
    }

    private final Deque<Mark> open = new ArrayDeque<>();

    public void handleTag(boolean opening, Editable output, Attributes attributes) {
        if (opening) {
            Mark mark = new Mark();
            mark.start = output.length();
            addClassSpans(attributes.getValue("class"), mark.spans);
            addStyleSpans(attributes.getValue("style"), mark.spans);
            open.push(mark);
        } else if (!open.isEmpty()) {
            Mark mark = open.pop();
            // A tag with no text inside gets no spans. For example, a tag opened at length 5 and
            // closed at length 7 gets spans covering 5 to 7.
            if (output.length() > mark.start) {
                for (Object span : mark.spans) {
                    output.setSpan(span, mark.start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private void addClassSpans(String cssClass, List<Object> spans) {
        if (cssClass == null) {
            return;
        }
        String color = null;
        // The whole trimmed attribute must equal one name, so a class list such as "cRed big"
        // matches none.
        switch (cssClass.trim()) {
            case "cGreen":
                color = "#1fc353";
                break;
            case "cRed":
                color = "#ff0000";
                break;
            case "lightGray":
                color = "#999999";
                break;
            case "cBlack":
                color = "#f9be46";
                break;
            default:
                break;
        }
        if (color != null) {
            spans.add(new ForegroundColorSpan(Color.parseColor(color)));
            // Class colours also draw the text at 0.8 of its size.
            spans.add(new RelativeSizeSpan(0.8f));
        }
    }

    private void addStyleSpans(String style, List<Object> spans) {
        if (style == null) {
            return;
        }
        // For example, "color: #FF0000; font-weight: bold" gives the declarations "color" and
        // "font-weight". Both names and values are lowercased, and a declaration without a colon
        // is skipped.
        for (String declaration : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = declaration.substring(colon + 1).trim().toLowerCase(Locale.ROOT);
            if (name.equals("color")) {
                Integer color = parseColor(value);
                if (color != null) {
                    spans.add(new ForegroundColorSpan(color));
                }
            } else if (name.equals("font-weight") && value.equals("bold")) {
                // Only the word bold turns on bold; numeric weights are ignored.
                spans.add(new StyleSpan(Typeface.BOLD));
            }
        }
    }

    /** "#rrggbb", a colour name or "rgb(r, g, b)"; null for anything else. */
    private Integer parseColor(String value) {
        try {
            if (value.startsWith("rgb(") && value.endsWith(")")) {
                // For example, "rgb(255, 0, 128)" splits into "255", " 0" and " 128", which are
                // trimmed before parsing.
                String[] parts = value.substring(4, value.length() - 1).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(value);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // NumberFormatException is an IllegalArgumentException. So non-numeric parts, too few
            // parts or an unknown colour name all give null, and the declaration adds no span.
            return null;
        }
    }
}
