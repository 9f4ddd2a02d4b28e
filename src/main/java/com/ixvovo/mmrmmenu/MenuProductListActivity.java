/*
 * Shows the products of one menu category in a two-column grid. onCreate finds the views, reads a
 * category id from the intent, looks it up in MenuDataHolder's category tree to get that
 * category's menu item ids, sets up the title and adapter, and then requests item details through
 * MenuAPI. The shared requestCallback turns the reply into grid rows, an empty state or an error
 * state, and it hides the progress dialog. Tapping the empty or error view repeats the request,
 * and tapping a product routes to a detail screen with that product's id.
 */
package com.ixvovo.mmrmmenu;

import theme.ThemeManager;
import app.menu.adapter.MenuItemAdapter;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品頁
 */

@Route(path = "/menu/MenuProductListActivity")
public class MenuProductListActivity extends BaseActivity {
    //控制項
    public TextView titleView;
    public RecyclerView recyclerView;
    //RecyclerView的Adapter
    public MenuItemAdapter menuItemAdapter;
    //被點擊的大商品種類data
    public Tree.Node selectedCategoryNode;
    //被點擊大商品種類底下的商品ids
    public List<Integer> menuItemIds = new ArrayList<>();
    //Request
    public RequestCallback<MenuItemInformationResponse> requestCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            // The error flag is cleared first, so a successful retry after a failure leaves the
            // error view even when the reply is empty.
            MenuProductListActivity.this.setErrorStatus(false);
            if (!response.isEmpty()) {
                MenuProductListActivity.this.setEmptyStatus(false);
                MenuProductListActivity.this.menuItemAdapter.addAll(response.getData());
            } else {
                MenuProductListActivity.this.setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // This pairs with the showProgressDialog call in loadMenuItems.
            MenuProductListActivity.this.dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean resend, String errorCode, String errorMessage) {
            // resend is passed on to the dialog, and the error view then lets the user retry
            // through onErrorViewClicked.
            Utility.showRequestFailureDialog(MenuProductListActivity.this.mContext,resend, errorMessage);
            MenuProductListActivity.this.setErrorStatus(true);
        }
    };

    @Override
    public int getContentView() {
        return MenuLayoutIds.contentViewLayoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. setupViews needs titleView from initViews and selectedCategoryNode
        // from readIntentExtras, and loadMenuItems needs the adapter that setupViews creates.
        super.onCreate(savedInstanceState);
        this.initViews();
        this.readIntentExtras();
        this.setupViews();
        this.loadMenuItems();
    }

    public void initViews() {
        this.titleView = findViewById(MenuViewIds.titleTextViewId);
        this.recyclerView = findViewById(MenuViewIds.recyclerViewId);
    }

    private void readIntentExtras() {
        // Without extras, menuItemIds stays the initial empty list, so loadMenuItems goes straight
        // to the empty state.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent. The value is used as a category id in the
            // tree search, and that id must exist in the tree, because searchCategoryId returns
            // null when nothing matches and the next line dereferences the node.
            int selectedPosition = this.getIntent().getExtras().getInt("menu_product_category_id");
            this.selectedCategoryNode = MenuDataHolder.getInstance().getCategoryTree().searchCategoryId(selectedPosition);
            // Only the category's own menu_item_ids are taken, not those of its child categories;
            // MenuCategoryTree.getCategoryAndChildrenMenuItemIdList would collect the whole
            // subtree.
            this.menuItemIds = ((BriefMenuItemCategoryBean) this.selectedCategoryNode.getData()).getMenu_item_ids();
        }
    }

    private void setupViews() {
        //設定標題
        this.setNavTitleText(ThemeManager.getInstance().getStringResId("discretemenuitemlist_title"));
        //設定Empty與Error的點擊事件
        this.setOnEmptyViewClickListener(this::onEmptyViewClicked);
        this.setOnErrorViewClickListener(this::onErrorViewClicked);
        //設定大商品種類名稱文字
        this.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        // Shows the category path joined with the themed discretemenuitemlist_categoryjoinformat
        // string.
        this.titleView.setText(MenuDataHolder.getInstance().getPath(this.selectedCategoryNode,
                getString(ThemeManager.getInstance().getStringResId("discretemenuitemlist_categoryjoinformat"))));//設定RecyclerView
        // Two columns: five products, for example, fill three rows, and the last row holds one.
        GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, 2);
        this.menuItemAdapter = new MenuItemAdapter(this.mContext);
        this.menuItemAdapter.setListener(this::onMenuItemClicked);
        this.recyclerView.setAdapter(this.menuItemAdapter);
        this.recyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling, so the grid does not pass its scroll deltas to a scrolling
        // parent.
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The empty view and the error view both just repeat the same request.
     */
    private void onEmptyViewClicked(View view) {
        this.loadMenuItems();
    }

    private void onErrorViewClicked(View view) {
        this.loadMenuItems();
    }

    /**
     * 讀取商品
     */
    private void loadMenuItems() {
        // An empty id list skips the network call, and clearing the adapter before showing the
        // empty view removes any rows left from an earlier load.
        if (!this.menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params parameter = new MenuItemInformationBody.Params(this.menuItemIds, false);
            MenuItemInformationBody menuItemInformationBody = new MenuItemInformationBody(parameter);
            // requestCallback.onRequestDone dismisses this dialog.
            this.showProgressDialog();
            // ApiSubscriber wraps the one shared callback, so every load, retries included,
            // reports through the same handlers.
            MenuAPI.getInstance().menuItemInformation(menuItemInformationBody, new ApiSubscriber<>(this.mContext, this.requestCallback));
        } else {
            this.menuItemAdapter.clear();
            this.setEmptyStatus(true);
        }
    }

    /**
     * Routes to the path read from the routePathStringId string and passes the tapped product's id
     * as menu_detail_item_id.
     */
    public final void onMenuItemClicked(MenuItemInformationBean bean) {
        ARouter.getInstance()
                .build(getString(MenuStringIds.routePathStringId))
                .withInt("menu_detail_item_id", bean.getMenu_item_id())
                .navigation(this.mContext);
    }
}
