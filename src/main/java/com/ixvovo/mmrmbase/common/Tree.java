package com.ixvovo.mmrmbase.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of data: a root node, each node with its parent and its children in order. A node's
 * level is its depth (the root's is 0).
 */
public class Tree<T> {

    protected Node root;

    public Node getRoot() {
        return root;
    }

    /**
     * One node: its data, its parent (null for the root) and its children.
     */
    public class Node {
        private final T data;
        private Node parent;
        private final List<Node> childList = new ArrayList<>();

        public Node(T data, Node parent) {
            this.data = data;
            this.parent = parent;
        }

        public T getData() {
            return data;
        }

        public Node getParent() {
            return parent;
        }

        public void setParent(Node parent) {
            this.parent = parent;
        }

        public List<Node> getChildList() {
            return childList;
        }

        public void addChild(Node child) {
            childList.add(child);
        }

        /** The number of parents above this node. */
        public int getLevel() {
            return parent == null ? 0 : parent.getLevel() + 1;
        }
    }
}
