package widget.section.listener;

/**
 * Asked before the section of item at position is removed; false refuses it.
 */
public interface SectionRemoveRequestListener<D> {

  boolean canRemove(D item, int position);
}
