package widget.section.listener;

/**
 * Asked before a section for item is added to groupItemCount sections; false refuses it.
 */
public interface SectionAddRequestListener<D> {

  boolean canAdd(D item, int groupItemCount);
}
