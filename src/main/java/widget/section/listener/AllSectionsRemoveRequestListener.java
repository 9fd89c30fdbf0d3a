package widget.section.listener;

/**
 * Asked before all sections are removed; false refuses it.
 */
public interface AllSectionsRemoveRequestListener {

  boolean canRemoveAll();
}
