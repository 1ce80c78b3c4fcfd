package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

/**
 * A generated table whose json file holds a list.
 */
public interface IJsonListCreator {

    ArrayList<Object> createList();
}
