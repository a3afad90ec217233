package errors;

import com.bumptech.glide.d_2;

/** Error type: The server URL cannot be used. */
public final class InvalidUrlError extends d_2 {

    public static final InvalidUrlError INSTANCE = new InvalidUrlError();

    private InvalidUrlError() {
    }
}
