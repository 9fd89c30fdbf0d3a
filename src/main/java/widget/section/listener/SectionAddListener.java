package widget.section.listener;

/**
 * Told after a section for item was added at position.
 */
public interface SectionAddListener<D> {

  void onAdd(D item, int position);
}
