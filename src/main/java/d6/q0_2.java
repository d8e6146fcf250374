package d6;

import android.net.Uri;

import java.io.IOException;

/**
 * Parses the data loaded from a URI into an object.
 */
public interface q0_2 {
    Object n(Uri uri, o_2 opener) throws IOException;
}
