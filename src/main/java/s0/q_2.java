package s0;

/**
 * The outline a surface is drawn in.
 */
public interface q_2 {
}
