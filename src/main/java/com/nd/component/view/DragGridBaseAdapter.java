package com.nd.component.view;

/**
 * An adapter of a grid whose items the user moves: reorders, hides the item being dragged,
 * removes and adds items.
 */
public interface DragGridBaseAdapter {

    void reorderItems(int oldPosition, int newPosition);

    void setHideItem(int hidePosition);

    void removeItem(int position);

    boolean addOneItem(Object object);

    Object getOneItem(int position);

    void setMaxItemNum(int maxNum);

    void setIsMovingMode(boolean isMovingMode);
}
