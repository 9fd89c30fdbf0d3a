/*
 * Android layout component that pairs a SectionView with a SectionController and re-exposes the
 * controller's section operations and listener slots as its own public API. Every forwarding
 * method fetches the controller with getControllerComponent and casts it to SectionController, so
 * any controller a subclass creates must still be a SectionController. The nested types turn items
 * into views: a SectionAdapter creates SectionViewHolders, and its default bindViewHolder stores
 * the item in the holder, which then calls the holder's bind.
 */
package widget.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import widget.component.ControllerComponent;
import widget.component.ViewComponent;
import widget.component.layout.ComponentLayout;
import widget.section.listener.AllSectionsRemoveRequestListener;
import widget.section.listener.AllSectionsRemovedListener;
import widget.section.listener.SectionAddListener;
import widget.section.listener.SectionAddRequestListener;
import widget.section.listener.SectionRemoveListener;
import widget.section.listener.SectionRemoveRequestListener;

/**
 * A component that holds several sections.
 */
public class SectionedComponent<D> extends ComponentLayout {

  public SectionedComponent(Context context) {
    super(context);
  }

  /**
   * createViewComponent delegates here, so overriding this method changes the view part; the
   * component passes itself into the view it builds.
   */
  public SectionView createView(LayoutInflater layoutInflater) {
    return new SectionView(this);
  }

  /**
   * createControllerComponent delegates here; an override may return a specialised controller, but
   * it must stay a SectionController because the accessors below cast to that type.
   */
  public SectionController<D> createController() {
    return new SectionController<>();
  }

  /**
   * Hook used by ComponentLayout to obtain the view part; it simply routes to createView.
   */
  @Override public ViewComponent createViewComponent(LayoutInflater layoutInflater) {
    return createView(layoutInflater);
  }

  /**
   * Routes to createController so that subclasses only need to override the typed method.
   */
  @Override public ControllerComponent createControllerComponent() {
    return createController();
  }

  /**
   * @see SectionController#addSection(SectionAdapter)
   */
  public Section<D> addSection(SectionAdapter adapter) {
    // Unchecked cast: a controller of another type fails here with ClassCastException rather than
    // at compile time.
    return ((SectionController<D>)getControllerComponent()).addSection(adapter);
  }

  /**
   * @see SectionController#addSection(Object)
   */
  public Section<D> addSection(D item) {
    // Same cast-and-forward pattern, adding a section for a single item.
    return ((SectionController<D>)getControllerComponent()).addSection(item);
  }

  /**
   * @see SectionController#addEmptySection()
   */
  public Section<D> addEmptySection() {
    return ((SectionController<D>)getControllerComponent()).addEmptySection();
  }

  /**
   * @see SectionController#getViewHolder(int)
   */
  public SectionViewHolder<D> getViewHolder(int groupPosition) {
    // groupPosition is handed to the controller unchanged; this method does no range checking of
    // its own.
    return ((SectionController<D>)getControllerComponent()).getViewHolder(groupPosition);
  }

  /**
   * @see SectionController#getSectionCount()
   */
  public int getSectionCount() {
    // A raw cast is enough here because the count does not depend on D.
    return ((SectionController)getControllerComponent()).getSectionCount();
  }

  /**
   * @see SectionController#setAddListener(SectionAddListener)
   */
  public void setOnAddSectionListener(SectionAddListener<D> addSectionListener) {
    ((SectionController<D>)getControllerComponent()).setAddListener(addSectionListener);
  }

  /**
   * @see SectionController#setRemoveListener(SectionRemoveListener)
   */
  public void setOnRemoveSectionListener(SectionRemoveListener removeSectionListener) {
    ((SectionController<D>)getControllerComponent()).setRemoveListener(removeSectionListener);
  }

  /**
   * @see SectionController#setAddRequestListener(SectionAddRequestListener)
   */
  public void setOnAddSectionRequestListener(SectionAddRequestListener<D> addRequestListener) {
    ((SectionController<D>)getControllerComponent()).setAddRequestListener(addRequestListener);
  }

  /**
   * @see SectionController#setRemoveRequestListener(SectionRemoveRequestListener)
   */
  public void setOnRemoveSectionRequestListener(SectionRemoveRequestListener<D> removeRequestListener) {
    ((SectionController<D>)getControllerComponent()).setRemoveRequestListener(removeRequestListener);
  }

  /**
   * @see SectionController#setAllRemovedListener(AllSectionsRemovedListener)
   */
  public void setOnAllSectionsRemovedListener(AllSectionsRemovedListener removeRequestListener) {
    ((SectionController<D>)getControllerComponent()).setAllRemovedListener(removeRequestListener);
  }

  /**
   * @see SectionController#setAllRemoveRequestListener(AllSectionsRemoveRequestListener)
   */
  public void setOnAllSectionsRemoveRequestListener(AllSectionsRemoveRequestListener removeRequestListener) {
    ((SectionController<D>)getControllerComponent()).setAllRemoveRequestListener(removeRequestListener);
  }

  /**
   * @see SectionController#getAddListener()
   */
  public SectionAddListener<D> getOnAddSectionListener() {
    // Returns whatever the controller holds, or null if nothing was set.
    return ((SectionController<D>)getControllerComponent()).getAddListener();
  }

  /**
   * @see SectionController#getRemoveListener()
   */
  public SectionRemoveListener getOnRemoveSectionListener() {
    return ((SectionController<D>)getControllerComponent()).getRemoveListener();
  }

  /**
   * @see SectionController#getAddRequestListener()
   */
  public SectionAddRequestListener<D> getOnAddSectionRequestListener() {
    return ((SectionController<D>)getControllerComponent()).getAddRequestListener();
  }

  /**
   * @see SectionController#getRemoveRequestListener()
   */
  public SectionRemoveRequestListener<D> getOnRemoveSectionRequestListener() {
    return ((SectionController<D>)getControllerComponent()).getRemoveRequestListener();
  }

  /**
   * @see SectionController#getAllRemovedListener()
   */
  public AllSectionsRemovedListener getOnAllSectionsRemovedListener() {
    // Like the other getters, this reads straight through to the controller and keeps no copy in
    // the component.
    return ((SectionController<D>)getControllerComponent()).getAllRemovedListener();
  }

  /**
   * @see SectionController#getAllRemoveRequestListener()
   */
  public AllSectionsRemoveRequestListener getOnAllSectionsRemoveRequestListener() {
    return ((SectionController<D>)getControllerComponent()).getAllRemoveRequestListener();
  }

  /**
   * Holds one item view, fixed at construction, together with the item and position most recently
   * assigned to it.
   */
  public abstract static class SectionViewHolder<D> {

    private final android.view.View itemView;

    /**
     * Null until setItem is first called.
     */
    private D item;
    /**
     * Stays 0 until package code calls setPosition.
     */
    private int position;

    public SectionViewHolder(View itemView) {
      this.itemView = itemView;
    }

    /**
     * Final so the stored item and the bind call never get out of step: the field is always
     * written before bind runs.
     */
    final void setItem(D item) {
      this.item = item;
      bind(item);
    }

    public View getItemView() {
      return itemView;
    }

    /**
     * Package-private, so only section code can change the position.
     */
    void setPosition(int position) {
      this.position = position;
    }

    /**
     * Binds the given item to the section view.
     * @param item item to use to fill information in the section view.
     */
    protected abstract void bind(D item);
  }

  /**
   * Adapter contract: subclasses must create holders, and may override binding and view types.
   */
  public abstract static class SectionAdapter<D, VH extends SectionViewHolder<D>> {

    /**
     * Creates the view holder that will be assigned to a group section.
     * @param layoutInflater provided layout inflater to instantiate the view.
     * @param container section of the view assigned to
     * @param viewType type of the view to create
     * @return view holder to be displayed in the section.
     */
    protected abstract VH createViewHolder(LayoutInflater layoutInflater, ViewGroup container, int viewType);

    /**
     * Default binding ignores position and defers to setItem, which stores the item and calls
     * bind; override it to use position.
     */
    protected void bindViewHolder(VH holder, D item, int position) {
      holder.setItem(item);
    }

    protected int getItemViewType(D item, int position) {
      // Every item gets this same constant unless overridden, so by default all items share a
      // single view type.
      return -95621;
    }
  }
}
