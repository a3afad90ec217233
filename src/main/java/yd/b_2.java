package yd;

/** Holder of the generated component (what the Application hands to its activities). */
public interface b_2 {
    Object d();
}
