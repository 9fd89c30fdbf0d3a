/*
 * Gathers one optional delegate for each of six section listener types behind a single object that
 * implements all six interfaces, so callers can notify or query it without checking for null. Each
 * notification method forwards only when a delegate is stored. Each "can" method returns true when
 * none is stored, so a missing request listener allows the operation. Setting a delegate replaces
 * the one stored before, and setting null brings back the default behaviour.
 */
package widget.section;

import widget.section.listener.AllSectionsRemoveRequestListener;
import widget.section.listener.AllSectionsRemovedListener;
import widget.section.listener.SectionAddListener;
import widget.section.listener.SectionAddRequestListener;
import widget.section.listener.SectionRemoveListener;
import widget.section.listener.SectionRemoveRequestListener;

/**
 * Package-private dispatcher with one slot per interface; it is the target the section code
 * notifies and queries.
 */
class SectionListeners<D> implements
    SectionAddListener<D>,
    SectionAddRequestListener<D>,
    AllSectionsRemoveRequestListener,
    AllSectionsRemovedListener,
    SectionRemoveListener,
    SectionRemoveRequestListener<D> {

  /**
   * Each field holds at most one delegate, and null means unset.
   */
  private SectionAddListener<D>               addListener;
  private SectionRemoveListener               removeListener;
  private SectionAddRequestListener<D>        addRequestListener;
  private SectionRemoveRequestListener<D>     removeRequestListener;
  private AllSectionsRemovedListener          allRemovedListener;
  private AllSectionsRemoveRequestListener    allRemoveRequestListener;

  @Override public void onAdd(D item, int position) {
    // Without a delegate, the add notification is dropped silently.
    if (addListener != null) {
      addListener.onAdd(item, position);
    }
  }

  @Override public boolean canAdd(D item, int groupItemCount) {
    // Short-circuit evaluation: a null delegate yields true (add allowed) without calling
    // anything; otherwise the delegate's answer decides, e.g. a delegate returning false for
    // groupItemCount 5 blocks that add.
    return addRequestListener == null || addRequestListener.canAdd(
        item, groupItemCount);
  }

  @Override public void onRemove(int position) {
    if (removeListener != null) {
      removeListener.onRemove(position);
    }
  }

  @Override public boolean canRemove(D item, int position) {
    // Same default-allow rule as canAdd: removal proceeds unless a stored delegate returns false.
    return removeRequestListener == null || removeRequestListener.canRemove(item, position);
  }

  @Override
  public void onAllRemoved() {
    if (allRemovedListener != null) {
      allRemovedListener.onAllRemoved();
    }
  }

  @Override
  public boolean canRemoveAll() {
    // Removing all sections is allowed unless a stored delegate vetoes it.
    return allRemoveRequestListener == null || allRemoveRequestListener.canRemoveAll();
  }

  /**
   * Replaces any earlier add listener, so only the latest one receives calls.
   */
  void setAddListener(SectionAddListener<D> addListener) {
    this.addListener = addListener;
  }

  void setRemoveListener(SectionRemoveListener removeListener) {
    this.removeListener = removeListener;
  }

  void setAddRequestListener(SectionAddRequestListener<D> addRequestListener) {
    this.addRequestListener = addRequestListener;
  }

  void setRemoveRequestListener(SectionRemoveRequestListener<D> removeRequestListener) {
    this.removeRequestListener = removeRequestListener;
  }

  void setAllRemovedListener(AllSectionsRemovedListener allRemovedListener) {
    this.allRemovedListener = allRemovedListener;
  }

  void setAllRemoveRequestListener(AllSectionsRemoveRequestListener allRemoveRequestListener) {
    this.allRemoveRequestListener = allRemoveRequestListener;
  }

  /**
   * Returns the stored delegate as is, which may be null.
   */
  SectionAddListener<D> getAddListener() {
    return addListener;
  }

  SectionRemoveListener getRemoveListener() {
    return removeListener;
  }

  SectionAddRequestListener<D> getAddRequestListener() {
    return addRequestListener;
  }

  SectionRemoveRequestListener<D> getRemoveRequestListener() {
    return removeRequestListener;
  }

  AllSectionsRemovedListener getAllRemovedListener() {
    return allRemovedListener;
  }

  AllSectionsRemoveRequestListener getAllRemoveRequestListener() {
    return allRemoveRequestListener;
  }
}
