/*
 * AgainstAdapter implements this single callback to prune its picked matches and refresh the
 * count.
 */
package against;

/**
 * Told by a football match view when a pick on its match was made or taken back, so the list
 * holding the view can update its picked matches.
 */
public interface AgainstViewListener {

    void onSelectionChanged();
}
