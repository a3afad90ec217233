package errors;

import com.bumptech.glide.d_2;

/** Error type: any failure without a type of its own. */
public final class UnexpectedError extends d_2 {

    public UnexpectedError() {
    }
}
