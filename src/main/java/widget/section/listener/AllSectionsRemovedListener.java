package widget.section.listener;

/**
 * Told after all sections were removed.
 */
public interface AllSectionsRemovedListener {

  void onAllRemoved();
}
