package au.com.brivonex.brivonex;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

/**
 * Reads a raw resource table as text.
 */
public class getFile {

    /**
     * Returns the whole text of the raw resource rawId, its lines joined by "\n".
     */
    public String getFile(Context context, int rawId) {
        // Decoded as UTF-8 whatever the platform default. The reader and stream close on return,
        // and an IOException becomes unchecked.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId), "UTF-8"))) {
            return reader.lines().collect(Collectors.joining("\n"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
