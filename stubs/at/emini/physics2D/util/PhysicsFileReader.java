/*
 * Stand-in for the Emini physics engine's PhysicsFileReader (at.emini.physics2D.util), which no registry serves.
 * Reads a level resource from the MIDlet jar as plain text, one body a line, in pixels:
 *   circle <shape id> <x> <y> <radius> <dynamic 0|1>
 *   box <shape id> <x> <y> <width> <height> <dynamic 0|1>
 * x and y are the centre; '#' starts a comment that runs to the end of the line.
 */
package at.emini.physics2D.util;

import java.io.IOException;
import java.io.InputStream;

public class PhysicsFileReader {
    private final String text;
    private int position = 0;

    public PhysicsFileReader(String name) {
        InputStream in = getClass().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalArgumentException("no level file " + name);
        }
        StringBuffer buffer = new StringBuffer();
        try {
            int ch;
            while ((ch = in.read()) != -1) {
                buffer.append((char) ch);
            }
            in.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + name + ": " + e);
        }
        text = buffer.toString();
    }

    /** the next word, or null at the end of the file */
    public String next() {
        while (position < text.length()) {
            char ch = text.charAt(position);
            if (ch == '#') {
                while (position < text.length() && text.charAt(position) != '\n') {
                    position++;
                }
            } else if (ch <= ' ') {
                position++;
            } else {
                break;
            }
        }
        if (position >= text.length()) {
            return null;
        }
        int start = position;
        while (position < text.length() && text.charAt(position) > ' ' && text.charAt(position) != '#') {
            position++;
        }
        return text.substring(start, position);
    }

    public int nextInt() {
        String word = next();
        if (word == null) {
            throw new IllegalArgumentException("a number is missing at the end of the level file");
        }
        return Integer.parseInt(word);
    }
}
