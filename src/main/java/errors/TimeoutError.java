package errors;

import com.bumptech.glide.d_2;

/** Error type: The request timed out (HTTP 408). */
public final class TimeoutError extends d_2 {

    public static final TimeoutError INSTANCE = new TimeoutError();

    private TimeoutError() {
    }
}
