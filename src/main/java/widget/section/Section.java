package widget.section;

/**
 * One section of a SectionedComponent: the item bound to it (null for an empty section) and the
 * view holder that shows it.
 */
public class Section<D> {

  private final D item;
  private final SectionedComponent.SectionViewHolder<D> viewHolder;

  Section(D item, SectionedComponent.SectionViewHolder<D> viewHolder) {
    this.item = item;
    this.viewHolder = viewHolder;
  }

  public D getItem() {
    return item;
  }

  public SectionedComponent.SectionViewHolder<D> getViewHolder() {
    return viewHolder;
  }
}
