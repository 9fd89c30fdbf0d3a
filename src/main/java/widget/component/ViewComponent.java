package widget.component;

import android.view.View;

/**
 * The view half of a component: the view that its ComponentLayout shows.
 */
public abstract class ViewComponent {

  public abstract View getView();
}
