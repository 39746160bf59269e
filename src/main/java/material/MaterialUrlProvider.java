package material;

/**
 * Gives the selectors the address of an online material.
 */
public interface MaterialUrlProvider {
}
