package widget.section;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import widget.component.ControllerComponent;
import widget.section.listener.AllSectionsRemoveRequestListener;
import widget.section.listener.AllSectionsRemovedListener;
import widget.section.listener.SectionAddListener;
import widget.section.listener.SectionAddRequestListener;
import widget.section.listener.SectionRemoveListener;
import widget.section.listener.SectionRemoveRequestListener;

/**
 * Keeps the sections of a SectionedComponent: each one is a view holder made by the adapter, whose
 * view is appended to the SectionView's container. The listeners are told of every change and may
 * veto it.
 */
public class SectionController<D> extends ControllerComponent {

  private final List<Section<D>> sections = new ArrayList<>();
  private final SectionListeners<D> listeners = new SectionListeners<>();
  private SectionedComponent.SectionAdapter adapter;

  /**
   * Sets the adapter that makes and binds this and every later section, and adds a section with
   * no item bound.
   * @return the new section, or null if the add-request listener refused it
   */
  public Section<D> addSection(SectionedComponent.SectionAdapter adapter) {
    this.adapter = adapter;
    return add(null, false);
  }

  /**
   * Adds a section bound to item, made by the last adapter given to addSection(SectionAdapter).
   * @return the new section, or null if the add-request listener refused it
   */
  public Section<D> addSection(D item) {
    return add(item, true);
  }

  /**
   * Adds a section with no item bound, made by the last adapter given.
   * @return the new section, or null if the add-request listener refused it
   */
  public Section<D> addEmptySection() {
    return add(null, false);
  }

  @SuppressWarnings("unchecked")
  private Section<D> add(D item, boolean bind) {
    int position = sections.size();
    if (!listeners.canAdd(item, position)) {
      return null;
    }
    ViewGroup container = ((SectionView)getViewComponent()).getContainer();
    SectionedComponent.SectionViewHolder<D> holder = adapter.createViewHolder(
        LayoutInflater.from(container.getContext()), container, adapter.getItemViewType(item, position));
    holder.setPosition(position);
    if (bind) {
      adapter.bindViewHolder(holder, item, position);
    }
    container.addView(holder.getItemView());
    Section<D> section = new Section<>(item, holder);
    sections.add(section);
    listeners.onAdd(item, position);
    return section;
  }

  /**
   * Removes the section at position, unless the remove-request listener refuses it.
   * @return whether the section was removed
   */
  public boolean removeSection(int position) {
    Section<D> section = sections.get(position);
    if (!listeners.canRemove(section.getItem(), position)) {
      return false;
    }
    ((SectionView)getViewComponent()).getContainer().removeViewAt(position);
    sections.remove(position);
    for (int i = position; i < sections.size(); ++i) {
      sections.get(i).getViewHolder().setPosition(i);
    }
    listeners.onRemove(position);
    return true;
  }

  /**
   * Removes every section, unless the all-remove-request listener refuses it.
   * @return whether the sections were removed
   */
  public boolean removeAllSections() {
    if (!listeners.canRemoveAll()) {
      return false;
    }
    ((SectionView)getViewComponent()).getContainer().removeAllViews();
    sections.clear();
    listeners.onAllRemoved();
    return true;
  }

  public SectionedComponent.SectionViewHolder<D> getViewHolder(int groupPosition) {
    return sections.get(groupPosition).getViewHolder();
  }

  public int getSectionCount() {
    return sections.size();
  }

  public void setAddListener(SectionAddListener<D> addListener) {
    listeners.setAddListener(addListener);
  }

  public void setRemoveListener(SectionRemoveListener removeListener) {
    listeners.setRemoveListener(removeListener);
  }

  public void setAddRequestListener(SectionAddRequestListener<D> addRequestListener) {
    listeners.setAddRequestListener(addRequestListener);
  }

  public void setRemoveRequestListener(SectionRemoveRequestListener<D> removeRequestListener) {
    listeners.setRemoveRequestListener(removeRequestListener);
  }

  public void setAllRemovedListener(AllSectionsRemovedListener allRemovedListener) {
    listeners.setAllRemovedListener(allRemovedListener);
  }

  public void setAllRemoveRequestListener(AllSectionsRemoveRequestListener allRemoveRequestListener) {
    listeners.setAllRemoveRequestListener(allRemoveRequestListener);
  }

  public SectionAddListener<D> getAddListener() {
    return listeners.getAddListener();
  }

  public SectionRemoveListener getRemoveListener() {
    return listeners.getRemoveListener();
  }

  public SectionAddRequestListener<D> getAddRequestListener() {
    return listeners.getAddRequestListener();
  }

  public SectionRemoveRequestListener<D> getRemoveRequestListener() {
    return listeners.getRemoveRequestListener();
  }

  public AllSectionsRemovedListener getAllRemovedListener() {
    return listeners.getAllRemovedListener();
  }

  public AllSectionsRemoveRequestListener getAllRemoveRequestListener() {
    return listeners.getAllRemoveRequestListener();
  }
}
