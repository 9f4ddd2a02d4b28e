/*
 * Builds a category tree from a flat list of beans, where each bean's previous id names its
 * parent's category id. The constructor picks as root the first bean whose previous id matches no
 * category id and stores a node per category in a MarkerCache keyed by category id. setNode then
 * links the children recursively from the root and records the deepest level. Lookups search
 * depth-first from the root by category id. The other helpers collect a subtree's beans or menu
 * item ids in pre-order, or join a node's titles upward until they reach a level-0 node.
 */
package com.ixvovo.mmrmmenu.helper;

import theme.ThemeManager;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;

import cache.MarkerCache;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

/**
 * 以Previous id組成的Category樹狀結構
 */

public class MenuCategoryTree extends Tree<BriefMenuItemCategoryBean> {

    /**
     * 使用Previous id達到Category樹狀結構
     * 最大層數
     */
    private int mMaxLevel;
    /**
     * 建立樹狀結構用的參考清單
     */
    private List<BriefMenuItemCategoryBean> mTempBeanList = new ArrayList<>();
    /**
     * Category id對應到的Tree Node
     */
    private MarkerCache<Tree<BriefMenuItemCategoryBean>.Node> mTempMenuItemMap = new MarkerCache<>();

    public MenuCategoryTree(List<BriefMenuItemCategoryBean> beans) {
        this.mTempBeanList.addAll(beans);
        // With a single bean, that bean is the root and no child linking runs, so mMaxLevel stays
        // 0 and the cache stays empty.
        if (beans.size() == 1) {
            BriefMenuItemCategoryBean root = beans.get(0);
            this.root = new Node(root, null);
        } else {
            // The root is a bean whose previous id equals no bean's category id. For beans {id 1,
            // prev 0} and {id 2, prev 1}, bean 1 qualifies because no bean has id 0, while bean 2
            // fails because bean 1 exists. If every bean points at another bean, the first bean is
            // used.
            BriefMenuItemCategoryBean root = Stream.of(this.mTempBeanList)
                    .filter(element -> Stream.of(this.mTempBeanList)
                            .noneMatch(data -> element.getPrevious_id() == data.getCategory_id()))
                    .findFirst()
                    .orElse(beans.get(0));
            this.root = new Node(root, null);
            // Every bean, the root's included, gets a new Node in the next statement, which
            // overwrites this entry. Children are fetched from the cache, and the tree's root
            // stays this.root.
            this.mTempMenuItemMap.put(root.getCategory_id(), this.root);
            Stream.of(beans)
                    .forEach(bean -> this.mTempMenuItemMap.put(bean.getCategory_id(), new Node(bean, null)));
            // Linking starts at the root, so beans that cannot be reached from it through previous
            // ids are left out of the tree.
            this.setNode(this.root);
        }
    }

    /**
     * 取得Node底下包含子層的CategoryBeanList
     *
     * @param node            Node Tree節點
     * @param categoryBeanArr 目前遍歷到的ArrayList
     * @return categoryBeanArr
     */
    private List<BriefMenuItemCategoryBean> getNodeAndChildrenCategoryBeanList(Node node, List<BriefMenuItemCategoryBean> categoryBeanArr) {
        // Pre-order: a node's bean comes before its children's beans, and each child subtree
        // follows in child-list order.
        categoryBeanArr.add(node.getData());
        if (!node.getChildList().isEmpty()) {
            Stream.of(node.getChildList())
                    .forEach(childNode -> this.getNodeAndChildrenCategoryBeanList(childNode, categoryBeanArr));
        }
        return categoryBeanArr;
    }

    /**
     * 透過category_id取得底下所有節點的category
     *
     * @param categoryId Node對應的CategoryId
     * @return CategoryAndChildrenBeanList
     */
    public List<BriefMenuItemCategoryBean> getCategoryAndChildrenBeanList(int categoryId) {
        //回傳包含自己的子節點category
        return this.getNodeAndChildrenBeanList(this.searchCategoryId(categoryId));
    }

    /**
     * 透過category_id取得底下所有節點的menuItemId
     *
     * @param categoryId Node對應的CategoryId
     * @return CategoryAndChildrenMenuItemIdList
     */
    public List<Integer> getCategoryAndChildrenMenuItemIdList(int categoryId) {
        return this.getNodeAndChildrenMenuItemIdList(this.searchCategoryId(categoryId));
    }

    /**
     * 取得Category與上層的名稱
     *
     * @param categoryId Node對應的CategoryId
     * @return CategoryAndParentName
     */
    public String getCategoryAndParentName(int categoryId) {
        // An unknown id gives a null node, and the name walk stops on null, so the result is an
        // empty string.
        return this.getCategoryAndParentName(this.searchCategoryId(categoryId));
    }

    /**
     * 取得Category的名稱
     *
     * @param categoryId Node對應的CategoryId
     * @return CategoryName
     */
    public String getCategoryName(int categoryId) {
        // The search result is dereferenced directly, so an id missing from the tree throws a
        // NullPointerException.
        return this.searchCategoryId(categoryId).getData().getTitle();
    }

    /**
     * @return MaxLevel
     */
    public int getMaxLevel() {
        // This is the deepest level that setNode reached; it stays 0 for a one-bean list.
        return this.mMaxLevel;
    }

    /**
     * 取得Node底下包含子層的CategoryBeanList
     *
     * @param node Node Tree節點
     * @return NodeAndChildrenBeanList
     */
    public List<BriefMenuItemCategoryBean> getNodeAndChildrenBeanList(Node node) {
        return this.getNodeAndChildrenCategoryBeanList(node, new ArrayList<>());
    }

    /**
     * 取得Node底下包含子層的MenuItemIdList
     *
     * @param node Node Tree節點
     * @return NodeAndChildrenMenuItemIdList
     */
    public List<Integer> getNodeAndChildrenMenuItemIdList(Node node) {
        return this.getNodeAndChildrenMenuItemIdList(node, new ArrayList<>());
    }

    /**
     * 用categoryId去找Node，找不到回傳null
     *
     * @param categoryId Node對應的CategoryId
     * @return SearchCategoryId
     */
    public Node searchCategoryId(int categoryId) {
        // Depth-first from getRoot(): if ids repeat, the first match in child order wins.
        return this.searchCategoryId(getRoot(), categoryId);
    }

    /**
     * 取得Node底下包含子層的MenuItemIdList
     *
     * @param node             Node Tree節點
     * @param menuItemIdMatrix 目前遍歷到的ArrayList
     * @return menuItemIdMatrix
     */
    private List<Integer> getNodeAndChildrenMenuItemIdList(Node node, List<Integer> menuItemIdMatrix) {
        // Ids from several categories are appended without removing duplicates: a parent with
        // [1,2] and a child with [2,3] give [1,2,2,3].
        menuItemIdMatrix.addAll(node.getData().getMenu_item_ids());
        if (!node.getChildList().isEmpty()) {
            Stream.of(node.getChildList())
                    .forEach(childNode -> this.getNodeAndChildrenMenuItemIdList(childNode, menuItemIdMatrix));
        }
        return menuItemIdMatrix;
    }

    /**
     * 用categoryId去找Node
     *
     * @param node       Node Tree節點
     * @param categoryId Node對應的CategoryId
     * @return SearchCategoryId
     */
    private Node searchCategoryId(Node node, int categoryId) {
        // The node itself is checked first, then each child subtree in order, and the search stops
        // at the first non-null result.
        if (node.getData().getCategory_id() == categoryId) {
            return node;
        }
        Node result = null;
        for (Node childNode : node.getChildList()) {
            result = this.searchCategoryId(childNode, categoryId);
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * 取得CategoryName
     *
     * @param node      Node Tree節點
     * @param nameArray 名稱陣列, 這邊有用到遞迴
     * @return Category的名稱陣列
     */
    private List<String> getCategoryName(Node node, List<String> nameArray) {
        // Walks up through parents and inserts each title at the front, so the list reads from the
        // top down to this node. A level-0 node or a null node ends the walk. For example, root
        // (level 0) > Drinks > Tea gives [Drinks, Tea].
        if (node != null && node.getLevel() != 0) {
            nameArray.add(0, node.getData().getTitle());
            return this.getCategoryName(node.getParent(), nameArray);
        }
        return nameArray;
    }

    /**
     * 取得CategoryAndParentName
     *
     * @param node Node Tree節點
     * @return CategoryAndParentName
     */
    public String getCategoryAndParentName(Node node) {
        // If the themed join string were " > ", the names [Drinks, Tea] would give "Drinks > Tea";
        // an empty list gives an empty string.
        return Stream.of(this.getCategoryName(node, new ArrayList<>()))
                .collect(Collectors.joining(BaseMyApplication.getContext()
                        .getString(ThemeManager.getInstance()
                                .getStringResId("discretemenuitemlist_categoryjoinformat"))));
    }

    /**
     * 設定Tree Node
     *
     * @param node Node Tree節點
     */
    private void setNode(Node node) {
        //0當Root
        this.mMaxLevel = node.getLevel() > this.mMaxLevel ? node.getLevel() : this.mMaxLevel;
        // A node's children are the beans whose previous id equals its category id, linked in list
        // order. Each is fetched from the cache, and a missing entry is skipped.
        Stream.of(this.mTempBeanList)
                .filter(bean -> bean.getPrevious_id() == node.getData().getCategory_id())
                .forEach(bean -> {
                    Node childNode = this.mTempMenuItemMap.get(bean.getCategory_id());
                    if (childNode != null) {
                        childNode.setParent(node);
                        node.addChild(childNode);
                        this.setNode(childNode);
                    }
                });
    }
}
