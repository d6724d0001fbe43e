/*
 * Shows word-wrapped text in a fixed box that scrolls in 25 pixel steps, with a proportional
 * scrollbar on the right. setWidthHeight must run before setText, because wrapping uses the text
 * width it computes. setText splits the text into rows, measures them and resets the scroll. paint
 * draws the rows shifted by scrollPosition and the bar at scrollOffset, and restores the Graphics
 * origin afterwards.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {

    public int scrollbarWidth = 4;
    public int scrollbarHeight = 0;
    /**
     * Top of the scrollbar thumb within the inner area, kept proportional to scrollPosition.
     */
    private int scrollOffset = 0;
    public int scrollbarColor = Color.BLUE;

    public int borderWidth = 1;
    public int borderColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int textColor = Color.BLACK;

    private int padding = 1;
    private int lineGap = 2;
    private int height = 0;
    private int textWidth = 0;
    private int innerHeight = 0;
    /**
     * Pixels of content scrolled past the top, from 0 up to contentHeight minus innerHeight.
     */
    private int scrollPosition = 0;
    private int contentHeight = 0;
    private String[] rows = null;
    private int x, y;

    public void setWidthHeight(int width, int height) {
        this.height = height;
        // Example: a 168 pixel box with border 1, padding 1 and a 4 pixel bar leaves 160 pixels
        // for text, and the bar is drawn at that x.
        textWidth = width - (2 * borderWidth) - (2 * padding) - scrollbarWidth;
        innerHeight = height - (2 * borderWidth) - (2 * padding);
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void paint(Graphics g) {

        g.translate(x, y);
        g.setColor(textColor);
        g.setFont(textFont);

        g.translate(borderWidth + padding, borderWidth + padding);

        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                g.drawString(rows[i], 0, i * (textFont.getHeight() + lineGap) - scrollPosition, Graphics.TOP | Graphics.LEFT);
            }
        }

        // The bar is hidden when the text fits, since the thumb then equals the inner height, and
        // also while the thumb is within 15 pixels of the box height.
        if (scrollbarHeight < this.height - 15) {
            g.setColor(scrollbarColor);
            g.fillRect(textWidth, scrollOffset, scrollbarWidth, scrollbarHeight);
        }

        // Both translations are undone so the caller's origin is unchanged.
        g.translate(-(borderWidth + padding), -(borderWidth + padding));

        g.translate(-x, -y);
    }

    public void scrollDown() {
        scroll(25);
    }

    public void scrollUp() {
        scroll(-25);
    }

    private void scroll(int offset) {

        scrollPosition += offset;

        // Clamps to the range 0 to max(0, contentHeight minus innerHeight). With inner 186 and
        // content 400 the limit is 214, so the ninth scrollDown (225) stops at 214 and the thumb
        // sits at 186 × 214 / 400 = 99.
        if (scrollPosition < 0) {
            scrollPosition = 0;
        } else if (scrollPosition > (contentHeight - innerHeight)) {
            scrollPosition = Math.max(0, contentHeight - innerHeight);
        }

        // no text set yet: nothing to scroll
        scrollOffset = contentHeight > 0 ? (innerHeight * scrollPosition) / contentHeight : 0;
    }

    public void setText(String text) {
        System.out.println("setText " + text);
        rows = getTextRows(text.trim(), textFont, textWidth);
        // Each row takes one font height plus lineGap.
        contentHeight = rows.length * (lineGap + textFont.getHeight());
        // The thumb is innerHeight squared over contentHeight, capped at innerHeight: 186 and 400
        // give 86, and empty text gives the full height.
        scrollbarHeight = contentHeight > 0 ? Math.min(innerHeight, (innerHeight * innerHeight) / contentHeight) : innerHeight;
        scrollOffset = 0;
        scrollPosition = 0;
    }

    /**
     * Wraps on single spaces; a word that would pass width starts a new row, but a lone word wider
     * than width still gets a row of its own. A "!" right after a space ends the row after the
     * preceding word and is dropped, so "Go !Now" gives "Go" and "Now"; it is only noticed when at
     * least three characters follow that space. Empty input yields an empty array.
     */
    public static String[] getTextRows(String msg, Font font, int width) {

        String nextChar = "";
        String lineBreak = "!";
        Vector rows = new Vector();
        StringBuffer line = new StringBuffer();

        int start = 0;
        int end = 0;
        int maxWidth = width;
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");

        if ((end = msg.indexOf(' ')) == -1) {
            end = msg.length();
        }

        while (end != -1) {
            String str = msg.substring(start, end);

            if (end < msg.length() - 3)
                nextChar = msg.substring(end + 1, end + 2);
            else
                nextChar = "";

            int cw = font.stringWidth(str);
            lineWidth += cw;

            // The joining space counts only when the row already holds a word.
            if (line.length() > 0)
                lineWidth += spaceWidth;

            if (line.length() > 0 && lineWidth > maxWidth || lineBreak.equalsIgnoreCase(nextChar)) {
                if (lineBreak.equalsIgnoreCase(nextChar)) {
                    line.append(str);
                }
                rows.addElement(line.toString());
                line.setLength(0);

                if (!lineBreak.equalsIgnoreCase(nextChar))
                    line.append(str);

                lineWidth = cw;
            } else {
                if (line.length() > 0)
                    line.append(' ');

                line.append(str);
            }

            if (end == msg.length()) {
                break;
            }

            if (lineBreak.equalsIgnoreCase(nextChar)) {
                // Skips both the space and the "!" marker.
                start = end + 2;
            } else
                start = end + 1;

            if ((end = msg.indexOf(' ', start)) == -1) {
                end = msg.length();
            }
        }

        // Flushes the last, partly filled row.
        if (line.length() > 0) {
            rows.addElement(line.toString());
        }

        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
