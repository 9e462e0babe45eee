// Stand-in for html-textview's (org.sufficientlysecure) HtmlTagHandler: lets android.text.Html show the
// lists (ul, ol, li) of the technical details' HTML.
package org.sufficientlysecure.htmltextview;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * Html handles ul and li itself from Android 7 (API 24) on, with a bullet for every li; before
 * that they come here. ol always comes here: its items are numbered "1. ", "2. ", ... and
 * indented, whoever made them.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final int GAP = 10;

    private static final class ListLevel {
        final boolean ordered;
        final int start;
        int count;
        int itemStart = -1;

        ListLevel(boolean ordered, int start) {
            this.ordered = ordered;
            this.start = start;
        }
    }

    private final Deque<ListLevel> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only ul, ol and li are handled here, and other tags are passed over. The library's
        // handler also formats tags such as code, center and strike.
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                newLine(output);
                lists.push(new ListLevel(tag.equalsIgnoreCase("ol"), output.length()));
            } else if (!lists.isEmpty()) {
                ListLevel list = lists.pop();
                newLine(output);
                // count stays 0 when Html made the items itself, as bullets
                if (list.ordered && list.count == 0) {
                    numberBullets(output, list.start);
                }
            }
        } else if (tag.equalsIgnoreCase("li") && !lists.isEmpty()) {
            ListLevel list = lists.peek();
            if (opening) {
                newLine(output);
                list.itemStart = output.length();
                if (list.ordered) {
                    output.append(++list.count + ". ");
                }
            } else if (list.itemStart >= 0) {
                newLine(output);
                Object span = list.ordered ? new LeadingMarginSpan.Standard(GAP) : new BulletSpan(GAP);
                output.setSpan(span, list.itemStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                list.itemStart = -1;
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    /**
     * Turns the bullets Html gave the items of the list that starts at start into numbers. Bullets
     * inside an item's bullet belong to a nested list and are left alone.
     */
    private static void numberBullets(final Editable output, int start) {
        BulletSpan[] bullets = output.getSpans(start, output.length(), BulletSpan.class);
        List<BulletSpan> items = new ArrayList<>();
        for (BulletSpan bullet : bullets) {
            int bulletStart = output.getSpanStart(bullet);
            int bulletEnd = output.getSpanEnd(bullet);
            boolean nested = bulletStart < start;
            for (BulletSpan other : bullets) {
                int otherStart = output.getSpanStart(other);
                int otherEnd = output.getSpanEnd(other);
                if (other != bullet && otherStart <= bulletStart && bulletEnd <= otherEnd
                        && (otherStart < bulletStart || bulletEnd < otherEnd)) {
                    nested = true;
                }
            }
            if (!nested) {
                items.add(bullet);
            }
        }
        Collections.sort(items, new Comparator<BulletSpan>() {
            @Override
            public int compare(BulletSpan a, BulletSpan b) {
                return output.getSpanStart(a) - output.getSpanStart(b);
            }
        });
        // Positions are read before any text goes in; working from the last item back, an
        // insertion never moves an item still to do.
        int[] starts = new int[items.size()];
        int[] ends = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            starts[i] = output.getSpanStart(items.get(i));
            ends[i] = output.getSpanEnd(items.get(i));
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            String number = (i + 1) + ". ";
            output.removeSpan(items.get(i));
            output.insert(starts[i], number);
            output.setSpan(new LeadingMarginSpan.Standard(GAP), starts[i], ends[i] + number.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
