package errors;

import com.bumptech.glide.d_2;

/** Error type: No connection to the server (unknown host). */
public final class NoInternetError extends d_2 {

    public static final NoInternetError INSTANCE = new NoInternetError();

    private NoInternetError() {
    }
}
