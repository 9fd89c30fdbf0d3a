package widget.section.listener;

/**
 * Told after the section at position was removed.
 */
public interface SectionRemoveListener {

  void onRemove(int position);
}
