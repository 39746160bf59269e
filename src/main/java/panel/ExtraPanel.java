package panel;

/**
 * An extra tool panel of the square editor. The editor only keeps a reference to one and clears
 * it when it closes; no panel of this kind is built yet.
 */
public class ExtraPanel {
}
