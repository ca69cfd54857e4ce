/*
 * Stand-in for ultra-pull-to-refresh's PtrUIHandler (see PtrFrameLayout): a view that follows the
 * start and end of a refresh.
 */
package in.srain.cube.views.ptr;

public interface PtrUIHandler {

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
