/*
 * Looks up a resource protocol by its name or by its enum constant, and a registered component by
 * its alias.
 */
package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;

public interface IGetType {

    IResourceProtocol getProtocol(String protocolTypeStr);

    IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL protocolType);

    ComponentBase getComponent(String componentAlias);
}
