package y0;

/**
 * Stand-in for the YoYo animation library's Techniques (R8 name y0.b_2; the library is not served).
 */
public enum b_2 {
    FadeIn
}
