package fabview;

/** The FabButton that its circle and ring belong to. */
public interface FabViewListener {
}
