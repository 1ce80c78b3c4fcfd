/*
 * Builds a fixed list of 55 entries on every call to createList. Each entry pairs a component's
 * name and namespace with a map of its string settings. One local Stack tracks which container is
 * being filled: the result list stays at the bottom, and each block pushes an entry map above it.
 * The block then pushes, fills and pops the entry's component map and then its properties map, and
 * pops the entry map last. Every block has to leave only the list on the stack, because the next
 * block casts the top to ArrayList. Nothing outside the method is read, so each call returns a new
 * structure with the same content.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields; all state lives in locals of createList, so one instance can serve any number of
 * calls and the calls share nothing. The result holds only String, LinkedHashMap and ArrayList
 * objects. Entry maps are nested one level inside the list, and component and properties maps one
 * level inside each entry.
 */
public class G_app_service implements IJsonListCreator {
    /**
     * Takes no arguments and prepares nothing; constructing the object does not build the list,
     * which is built only inside createList, afresh on each call.
     */
    public G_app_service() {
        // Boolean.FALSE unboxes to false, so the body never runs and the constructor has no
        // observable effect; Hack appears only as a class literal inside the skipped branch.
        if (Boolean.FALSE) {
            //不会执行，仅保留对Hack类的引用
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the ArrayList pushed first onto the stack, not a copy, and the caller may change it
     * freely. The next call builds new objects, so such changes never carry over. Entries appear
     * in the order the blocks run: index 0 holds elearning-coin-certificate and index 54 holds
     * activity.
     */
    @Override
    public ArrayList<Object> createList() {
        // Holds the chain of containers being filled. Its depth is 1 between blocks (only the
        // list), 2 while an entry map is open and 3 while that entry's component or properties map
        // is open. No block pushes deeper, so it never holds more than three objects. Stack.peek
        // throws EmptyStackException on an empty stack, so the list must stay at the bottom until
        // the final peek.
        Stack<Object> stack = new Stack<>();
        //初始化list
        ArrayList<Object> components = new ArrayList<>(55);
        // The list is the bottom element for the whole method and is never popped, which is why
        // the last peek can return it. The capacity 55 equals the number of blocks below, one
        // entry each, so the backing array need not grow. It is only a sizing hint: adding a 56th
        // block would still work, just with one array growth.
        stack.push(components);

        //长度为2的map，component
        ArrayList<Object> arrayList1 = (ArrayList<Object>) stack.peek();

        // Every block starts with only the list on the stack. A new entry map is pushed and at
        // once added to the list, so the entry is in the result before it has any keys. Maps and
        // lists store references, so keys put into this map later are visible through the list.
        stack.push(new LinkedHashMap<>(2));
        // peek now returns the entry map just pushed. arrayList1 was read from the top before this
        // push, so it is the result list. Adding at this point, before the component and
        // properties maps exist, fixes this entry at index 0.
        arrayList1.add(stack.peek());
        // The cast is unchecked for its generic types; at run time it only checks that the top is
        // a Map. That holds because a LinkedHashMap was just pushed; without the push the top
        // would be the ArrayList and this cast would throw ClassCastException.
        Map<String, Object> map2 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        // Stores the newly pushed component map under the key component. The entry is a
        // LinkedHashMap, so iteration yields component first and properties second, in the order
        // they are put.
        map2.put("component", stack.peek());
        // Stack depth is now 3: list, entry map, component map. map3 is the component map and
        // receives exactly two keys, name and then namespace, which it keeps in that order.
        Map<String, Object> map3 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map3.put("name", "elearning-coin-certificate");
        // This put completes the component map. The pop after it removes that map from the stack
        // only; the map stays reachable through the entry's component key, so popping loses no
        // data.
        map3.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        // With the component map popped, the top is the entry map again, so map4 refers to the
        // same object as map2. Reading it from the stack is what attaches the properties map to
        // this entry and not to another one.
        Map<String, Object> map4 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        // Pushes a properties map and stores it under the entry's properties key, giving the entry
        // its second and last key. The constructor argument, 1 here, equals the number of settings
        // this block puts. It only sizes the map and does not limit it, so more puts would still
        // be accepted.
        map4.put("properties", stack.peek());
        // map5 is the properties map at depth 3; every value put into it, here and in every later
        // block, is a String.
        Map<String, Object> map5 = (Map<String, Object>) stack.peek();

        //配置属性
        map5.put("ecoupon_host", "http://host001.example");

        //退栈
        stack.pop();
        // The properties map has already been popped, so the top is the entry map again. The pop
        // after this line removes the entry map as well, leaving only the list. If either pop were
        // skipped, a map would stay on top and the next block's cast of the top to ArrayList would
        // throw ClassCastException.
        Map map6 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList2 = (ArrayList<Object>) stack.peek();

        // Second block, same pattern: the list is the only object on the stack, which the two pops
        // above guarantee. This entry lands at index 1 because exactly one entry was added before
        // it.
        stack.push(new LinkedHashMap<>(2));
        arrayList2.add(stack.peek());
        Map<String, Object> map7 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map7.put("component", stack.peek());
        Map<String, Object> map8 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map8.put("name", "h5-notice");
        map8.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map9 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(5));
        // The five settings below match the capacity 5 given here. The keys go in alphabetical
        // order (cs_url, host, notice_url, uc_url, vorg_url), and the LinkedHashMap keeps that
        // order when iterated.
        map9.put("properties", stack.peek());
        Map<String, Object> map10 = (Map<String, Object>) stack.peek();

        //配置属性
        map10.put("cs_url", "https://host002.example/v0.1");
        // The host key here is set only for h5-notice. The userinfo-view-single-app block also has
        // a host key, with another value; each lives in its own properties map, so the two never
        // collide.
        map10.put("host", "https://host003.example/#!/");
        map10.put("notice_url", "https://host004.example");
        // The same host as this uc_url value returns under uc_host in the wallet block and
        // UCBaseUrl in uc_component, with different paths or endings. Each is a separate String in
        // a separate map, so changing one leaves the others as they are.
        map10.put("uc_url", "https://host005.example/v0.93");
        map10.put("vorg_url", "https://host006.example/v0.1");

        //退栈
        stack.pop();
        Map map11 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList3 = (ArrayList<Object>) stack.peek();

        // Third entry, index 2. Its namespace differs from the first two blocks: namespace is set
        // per component, and nothing here groups or sorts entries by it. List order is simply
        // block order.
        stack.push(new LinkedHashMap<>(2));
        arrayList3.add(stack.peek());
        Map<String, Object> map12 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map12.put("component", stack.peek());
        Map<String, Object> map13 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map13.put("name", "socialShare");
        map13.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map14 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        // A single setting, shorturl_url. As elsewhere, the properties map is created only after
        // the component map has been popped, so properties becomes a sibling of component inside
        // the entry and not a child of it.
        map14.put("properties", stack.peek());
        Map<String, Object> map15 = (Map<String, Object>) stack.peek();

        //配置属性
        map15.put("shorturl_url", "https://host007.example/");

        //退栈
        stack.pop();
        Map map16 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList4 = (ArrayList<Object>) stack.peek();

        // Index 3. From block to block, only the two component strings, the properties capacity
        // and the settings change. Another component can be added by copying a whole block and
        // keeping its balanced push and pop steps, and its entry goes wherever its block is
        // placed.
        stack.push(new LinkedHashMap<>(2));
        arrayList4.add(stack.peek());
        Map<String, Object> map17 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map17.put("component", stack.peek());
        Map<String, Object> map18 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map18.put("name", "pblrankinglist");
        // The namespace com.nd.pbl is shared only with the pblcomponent block further down; both
        // entries stay in the list, since an ArrayList keeps every element it is given.
        map18.put("namespace", "com.nd.pbl");

        //退栈
        stack.pop();
        Map<String, Object> map19 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map19.put("properties", stack.peek());
        Map<String, Object> map20 = (Map<String, Object>) stack.peek();

        //配置属性
        map20.put("rank_service_host", "https://host008.example");

        //退栈
        stack.pop();
        Map map21 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList5 = (ArrayList<Object>) stack.peek();

        // Index 4. The lbs entry has one URL setting; its component map, like all the others,
        // holds only name and namespace and never any settings.
        stack.push(new LinkedHashMap<>(2));
        arrayList5.add(stack.peek());
        Map<String, Object> map22 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map22.put("component", stack.peek());
        Map<String, Object> map23 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map23.put("name", "lbs");
        map23.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map24 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map24.put("properties", stack.peek());
        Map<String, Object> map25 = (Map<String, Object>) stack.peek();

        //配置属性
        map25.put("lbs_url", "https://host009.example/v0.1");

        //退栈
        stack.pop();
        Map map26 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList6 = (ArrayList<Object>) stack.peek();

        // Index 5. This properties map is sized 2 and gets exactly two keys, put in alphabetical
        // order.
        stack.push(new LinkedHashMap<>(2));
        arrayList6.add(stack.peek());
        Map<String, Object> map27 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map27.put("component", stack.peek());
        Map<String, Object> map28 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map28.put("name", "elearning-act");
        map28.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map29 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map29.put("properties", stack.peek());
        Map<String, Object> map30 = (Map<String, Object>) stack.peek();

        //配置属性
        map30.put("ele_act_host", "http://host010.example");
        // Both keys of this block hold the same host string. erecommend_host with that value also
        // appears in the elearning and elearning-configs blocks, each time as a separate entry in
        // a separate map.
        map30.put("erecommend_host", "http://host010.example");

        //退栈
        stack.pop();
        Map map31 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList7 = (ArrayList<Object>) stack.peek();

        // Index 6. A small entry whose single setting is a plain value, not a URL.
        stack.push(new LinkedHashMap<>(2));
        arrayList7.add(stack.peek());
        Map<String, Object> map32 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map32.put("component", stack.peek());
        Map<String, Object> map33 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map33.put("name", "model-app");
        map33.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map34 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        // The MD_ENV value put below is the String "4", not an Integer, so whoever reads this map
        // gets text and has to parse it if a number is needed.
        map34.put("properties", stack.peek());
        Map<String, Object> map35 = (Map<String, Object>) stack.peek();

        //配置属性
        map35.put("MD_ENV", "4");

        //退栈
        stack.pop();
        Map map36 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList8 = (ArrayList<Object>) stack.peek();

        // Index 7. Keys are stored exactly as written, mixed case included, as with
        // RedEnvelope_Host_Url below; LinkedHashMap lookups compare them with equals, so they are
        // case-sensitive.
        stack.push(new LinkedHashMap<>(2));
        arrayList8.add(stack.peek());
        Map<String, Object> map37 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map37.put("component", stack.peek());
        Map<String, Object> map38 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map38.put("name", "redenvelope");
        map38.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map39 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map39.put("properties", stack.peek());
        Map<String, Object> map40 = (Map<String, Object>) stack.peek();

        //配置属性
        map40.put("RedEnvelope_Host_Url", "https://host011.example/v1.0");

        //退栈
        stack.pop();
        Map map41 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList9 = (ArrayList<Object>) stack.peek();

        // Index 8. Its one key, eassessment_host, has the same value in the elearning and
        // elearning-configs blocks. Those three copies are independent, so a new host has to be
        // written in every block that carries the key.
        stack.push(new LinkedHashMap<>(2));
        arrayList9.add(stack.peek());
        Map<String, Object> map42 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map42.put("component", stack.peek());
        Map<String, Object> map43 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map43.put("name", "exam-center");
        map43.put("namespace", "com.nd.elearning");

        //退栈
        stack.pop();
        Map<String, Object> map44 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map44.put("properties", stack.peek());
        Map<String, Object> map45 = (Map<String, Object>) stack.peek();

        //配置属性
        map45.put("eassessment_host", "http://host012.example");

        //退栈
        stack.pop();
        Map map46 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList10 = (ArrayList<Object>) stack.peek();

        // Index 9. The name and namespace are stored as given, however long; nothing here
        // shortens, splits or checks them.
        stack.push(new LinkedHashMap<>(2));
        arrayList10.add(stack.peek());
        Map<String, Object> map47 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map47.put("component", stack.peek());
        Map<String, Object> map48 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map48.put("name", "cloud-atlas-component-bussiness");
        // This namespace has one more segment than the com.nd.sdp.component used by several other
        // blocks. It is still a single String, and no dot-splitting happens in this method.
        map48.put("namespace", "com.nd.sdp.component.cloudatlas");

        //退栈
        stack.pop();
        Map<String, Object> map49 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map49.put("properties", stack.peek());
        Map<String, Object> map50 = (Map<String, Object>) stack.peek();

        //配置属性
        map50.put("cloud_atlas_host", "http://host013.example/");

        //退栈
        stack.pop();
        Map map51 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList11 = (ArrayList<Object>) stack.peek();

        // Index 10. The eopencourses_host key below has the same value in the elearning and
        // elearning-configs settings.
        stack.push(new LinkedHashMap<>(2));
        arrayList11.add(stack.peek());
        Map<String, Object> map52 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map52.put("component", stack.peek());
        Map<String, Object> map53 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map53.put("name", "open-courses");
        map53.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map54 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map54.put("properties", stack.peek());
        Map<String, Object> map55 = (Map<String, Object>) stack.peek();

        //配置属性
        map55.put("eopencourses_host", "http://host014.example");

        //退栈
        stack.pop();
        Map map56 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList12 = (ArrayList<Object>) stack.peek();

        // Index 11. Two settings for this component, each pointing at a different host.
        stack.push(new LinkedHashMap<>(2));
        arrayList12.add(stack.peek());
        Map<String, Object> map57 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map57.put("component", stack.peek());
        Map<String, Object> map58 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map58.put("name", "elearn-enroll");
        map58.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map59 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map59.put("properties", stack.peek());
        Map<String, Object> map60 = (Map<String, Object>) stack.peek();

        //配置属性
        map60.put("eenroll_api", "http://host015.example");
        // The second of the two enroll keys. The properties map was sized 2 for exactly these
        // puts, in alphabetical order as in most blocks.
        map60.put("eenroll_gateway", "http://host016.example");

        //退栈
        stack.pop();
        Map map61 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList13 = (ArrayList<Object>) stack.peek();

        // Index 12. Its eforcelearn2_host value is repeated word for word in the elearning and
        // elearning-configs blocks, which each hold their own copy.
        stack.push(new LinkedHashMap<>(2));
        arrayList13.add(stack.peek());
        Map<String, Object> map62 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map62.put("component", stack.peek());
        Map<String, Object> map63 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map63.put("name", "ele-compulsory-learning-business");
        map63.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map64 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map64.put("properties", stack.peek());
        Map<String, Object> map65 = (Map<String, Object>) stack.peek();

        //配置属性
        map65.put("eforcelearn2_host", "http://host017.example");

        //退栈
        stack.pop();
        Map map66 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList14 = (ArrayList<Object>) stack.peek();

        // Index 13. Unlike most blocks, netdisk mixes a URL with bare names and a path among its
        // four settings, matching the capacity 4 given below.
        stack.push(new LinkedHashMap<>(2));
        arrayList14.add(stack.peek());
        Map<String, Object> map67 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map67.put("component", stack.peek());
        Map<String, Object> map68 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map68.put("name", "netdisk");
        map68.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map69 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(4));
        map69.put("properties", stack.peek());
        Map<String, Object> map70 = (Map<String, Object>) stack.peek();

        //配置属性
        map70.put("NETDISK_ENVKEY", "https://host018.example/v1.0");
        // Values need not be URLs. This value and the upload server name two lines down are plain
        // names. The upload path between them keeps the literal {userId} placeholder, which
        // nothing in this method fills in.
        map70.put("NETDISK_KEY_CS_DOWNLOAD_SERVER_NAME", "im_disk");
        map70.put("NETDISK_KEY_CS_UPLOAD_PATH", "/cloud_disk/{userId}/temp");
        map70.put("NETDISK_KEY_CS_UPLOAD_SERVER_NAME", "cloud_disk");

        //退栈
        stack.pop();
        Map map71 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList15 = (ArrayList<Object>) stack.peek();

        // Index 14. The key serverNet also appears in the nd-bbm-component block with a different
        // value; each entry has its own properties map, so the same key can carry different values
        // for different components.
        stack.push(new LinkedHashMap<>(2));
        arrayList15.add(stack.peek());
        Map<String, Object> map72 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map72.put("component", stack.peek());
        Map<String, Object> map73 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map73.put("name", "nd-inviting-component");
        map73.put("namespace", "com.nd.sdp.inviting");

        //退栈
        stack.pop();
        Map<String, Object> map74 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map74.put("properties", stack.peek());
        Map<String, Object> map75 = (Map<String, Object>) stack.peek();

        //配置属性
        map75.put("serverNet", "https://host019.example/v0.1");

        //退栈
        stack.pop();
        Map map76 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList16 = (ArrayList<Object>) stack.peek();

        // Index 15. The appsetting entry holds one collection URL under a lower-case key.
        stack.push(new LinkedHashMap<>(2));
        arrayList16.add(stack.peek());
        Map<String, Object> map77 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map77.put("component", stack.peek());
        Map<String, Object> map78 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map78.put("name", "appsetting");
        map78.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map79 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map79.put("properties", stack.peek());
        Map<String, Object> map80 = (Map<String, Object>) stack.peek();

        //配置属性
        map80.put("maflogcollection_url", "https://host020.example/v0.1");

        //退栈
        stack.pop();
        Map map81 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList17 = (ArrayList<Object>) stack.peek();

        // Index 16. A separate ndvote component comes later under another namespace; the list
        // never checks names for duplicates, so both entries are kept no matter what they contain.
        stack.push(new LinkedHashMap<>(2));
        arrayList17.add(stack.peek());
        Map<String, Object> map82 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map82.put("component", stack.peek());
        Map<String, Object> map83 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map83.put("name", "vote");
        map83.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map84 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map84.put("properties", stack.peek());
        Map<String, Object> map85 = (Map<String, Object>) stack.peek();

        //配置属性
        map85.put("vote_default_share_host", "https://host021.example");
        // vote_default_share_host and vote_service_host go in alphabetical order into a map sized
        // 2, each with its own host.
        map85.put("vote_service_host", "https://host022.example");

        //退栈
        stack.pop();
        Map map86 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList18 = (ArrayList<Object>) stack.peek();

        // Index 17. One upper-case ENVKEY setting holding a versioned URL, the same kind of key as
        // in the netdisk, cloudalbum and collection blocks.
        stack.push(new LinkedHashMap<>(2));
        arrayList18.add(stack.peek());
        Map<String, Object> map87 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map87.put("component", stack.peek());
        Map<String, Object> map88 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map88.put("name", "emotionmall");
        map88.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map89 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map89.put("properties", stack.peek());
        Map<String, Object> map90 = (Map<String, Object>) stack.peek();

        //配置属性
        map90.put("EMOTIONMALL_ENVKEY", "https://host023.example/v0.3");

        //退栈
        stack.pop();
        Map map91 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList19 = (ArrayList<Object>) stack.peek();

        // Index 18. The cscom entry uses namespace com.nd.sdp.library, which no other block uses.
        stack.push(new LinkedHashMap<>(2));
        arrayList19.add(stack.peek());
        Map<String, Object> map92 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map92.put("component", stack.peek());
        Map<String, Object> map93 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map93.put("name", "cscom");
        map93.put("namespace", "com.nd.sdp.library");

        //退栈
        stack.pop();
        Map<String, Object> map94 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map94.put("properties", stack.peek());
        Map<String, Object> map95 = (Map<String, Object>) stack.peek();

        //配置属性
        map95.put("ContentBaseUrl", "http://host002.example/v0.1/");
        // ContentBaseUrl and ContentDownBaseUrl hold the same values as the same two keys in the
        // uc_component block. ContentBaseUrl shares its host with cs_url in h5-notice, but the
        // scheme and the trailing slash differ, so the strings are not equal.
        map95.put("ContentDownBaseUrl", "http://host024.example/v0.1/");

        //退栈
        stack.pop();
        Map map96 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList20 = (ArrayList<Object>) stack.peek();

        // Index 19. train2_host below has the same key and value as in the elearning and
        // elearning-configs blocks.
        stack.push(new LinkedHashMap<>(2));
        arrayList20.add(stack.peek());
        Map<String, Object> map97 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map97.put("component", stack.peek());
        Map<String, Object> map98 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map98.put("name", "train");
        map98.put("namespace", "com.nd.elearning");

        //退栈
        stack.pop();
        Map<String, Object> map99 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map99.put("properties", stack.peek());
        Map<String, Object> map100 = (Map<String, Object>) stack.peek();

        //配置属性
        map100.put("train2_host", "http://host025.example");

        //退栈
        stack.pop();
        Map map101 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList21 = (ArrayList<Object>) stack.peek();

        // Index 20. One setting, QRCODE_BASE_URL, with an upper-case key and a versioned path.
        stack.push(new LinkedHashMap<>(2));
        arrayList21.add(stack.peek());
        Map<String, Object> map102 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map102.put("component", stack.peek());
        Map<String, Object> map103 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map103.put("name", "qr-code");
        map103.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map104 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map104.put("properties", stack.peek());
        Map<String, Object> map105 = (Map<String, Object>) stack.peek();

        //配置属性
        map105.put("QRCODE_BASE_URL", "https://host026.example/v1.0");

        //退栈
        stack.pop();
        Map map106 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList22 = (ArrayList<Object>) stack.peek();

        // Index 21. The backpack_url value set here is repeated exactly in the flower and lottery
        // blocks, each as its own String in its own map.
        stack.push(new LinkedHashMap<>(2));
        arrayList22.add(stack.peek());
        Map<String, Object> map107 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map107.put("component", stack.peek());
        Map<String, Object> map108 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map108.put("name", "backpack");
        map108.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map109 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map109.put("properties", stack.peek());
        Map<String, Object> map110 = (Map<String, Object>) stack.peek();

        //配置属性
        map110.put("backpack_url", "https://host027.example/v0.3");

        //退栈
        stack.pop();
        Map map111 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList23 = (ArrayList<Object>) stack.peek();

        // Index 22. echannel_host below equals the echannel_host setting inside the elearning
        // block.
        stack.push(new LinkedHashMap<>(2));
        arrayList23.add(stack.peek());
        Map<String, Object> map112 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map112.put("component", stack.peek());
        Map<String, Object> map113 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map113.put("name", "ele-channel");
        map113.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map114 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map114.put("properties", stack.peek());
        Map<String, Object> map115 = (Map<String, Object>) stack.peek();

        //配置属性
        map115.put("echannel_host", "http://host028.example");

        //退栈
        stack.pop();
        Map map116 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList24 = (ArrayList<Object>) stack.peek();

        // Index 23. One of the largest entries: its properties map gathers many keys that smaller
        // blocks set one or two at a time.
        stack.push(new LinkedHashMap<>(2));
        arrayList24.add(stack.peek());
        Map<String, Object> map117 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map117.put("component", stack.peek());
        Map<String, Object> map118 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map118.put("name", "elearning");
        map118.put("namespace", "com.nd.hy");

        //退栈
        stack.pop();
        Map<String, Object> map119 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(27));
        // The 27 puts below match this map's capacity of 27 and go in alphabetical key order,
        // which the LinkedHashMap preserves when iterated.
        map119.put("properties", stack.peek());
        Map<String, Object> map120 = (Map<String, Object>) stack.peek();

        //配置属性
        map120.put("eappkey_host", "http://host029.example");
        map120.put("eassessment_host", "http://host012.example");
        map120.put("echannel_host", "http://host028.example");
        map120.put("ecoupon_host", "http://host001.example");
        map120.put("ecourse_host", "http://host030.example");
        // This ecourse_play_error host differs from the value under the same key in the
        // elearning-course and elearning-configs blocks. Each entry carries only its own value;
        // nothing merges settings across entries.
        map120.put("ecourse_play_error", "http://host031.example/v1/log/play/error");
        map120.put("edocument_host", "http://host030.example");
        map120.put("eevaluation_host", "http://host032.example");
        map120.put("eexam_host", "http://host033.example");
        map120.put("eexam_host_log", "http://host029.example");
        // eexam_host_resource here also has a different value from the same key in the e-exam and
        // elearning-configs blocks.
        map120.put("eexam_host_resource", "http://host034.example");
        map120.put("eforcelearn2_host", "http://host017.example");
        map120.put("eforcelearn_host", "http://host035.example");
        map120.put("einteract_host", "http://host036.example");
        map120.put("elearning2_base", "http://host037.example");
        map120.put("elearning2_gateway", "http://host029.example");
        map120.put("elearning2_log", "http://host038.example");
        map120.put("elearning2_net", "http://host039.example");
        map120.put("emylearn_host", "http://host040.example");
        map120.put("eopencourses_host", "http://host014.example");
        map120.put("eqa_host", "http://host041.example");
        map120.put("eqa_host_mystudy", "http://host040.example");
        map120.put("erecommend_host", "http://host010.example");
        map120.put("etag_host", "http://host042.example");
        map120.put("evideo_91open", "http://host037.example");
        map120.put("evideo_host", "http://host030.example");
        // Last of the 27 settings; after the two pops below, the stack holds only the list again
        // and the next entry goes to index 24.
        map120.put("train2_host", "http://host025.example");

        //退栈
        stack.pop();
        Map map121 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList25 = (ArrayList<Object>) stack.peek();

        // Index 24. The ele_note_api_host value below is the same string as ecourse_note_host in
        // the elearning-course and elearning-configs blocks.
        stack.push(new LinkedHashMap<>(2));
        arrayList25.add(stack.peek());
        Map<String, Object> map122 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map122.put("component", stack.peek());
        Map<String, Object> map123 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map123.put("name", "ele-note");
        map123.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map124 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map124.put("properties", stack.peek());
        Map<String, Object> map125 = (Map<String, Object>) stack.peek();

        //配置属性
        map125.put("ele_note_api_host", "http://host043.example");
        map125.put("ele_note_gate_way_host", "http://host044.example");

        //退栈
        stack.pop();
        Map map126 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList26 = (ArrayList<Object>) stack.peek();

        // Index 25. emylearn_host below has the value that elearning and elearning-configs also
        // give to emylearn_host and eqa_host_mystudy.
        stack.push(new LinkedHashMap<>(2));
        arrayList26.add(stack.peek());
        Map<String, Object> map127 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map127.put("component", stack.peek());
        Map<String, Object> map128 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map128.put("name", "ele-my-study");
        map128.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map129 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map129.put("properties", stack.peek());
        Map<String, Object> map130 = (Map<String, Object>) stack.peek();

        //配置属性
        map130.put("emylearn_host", "http://host040.example");
        map130.put("emylearnservice_host", "http://host045.example");

        //退栈
        stack.pop();
        Map map131 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList27 = (ArrayList<Object>) stack.peek();

        // Index 26. Two upper-case ENVKEY settings, each a versioned URL on its own host.
        stack.push(new LinkedHashMap<>(2));
        arrayList27.add(stack.peek());
        Map<String, Object> map132 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map132.put("component", stack.peek());
        Map<String, Object> map133 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map133.put("name", "cloudalbum");
        map133.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map134 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map134.put("properties", stack.peek());
        Map<String, Object> map135 = (Map<String, Object>) stack.peek();

        //配置属性
        map135.put("CLOUDALBUM_ENVKEY", "https://host046.example/v0.1");
        map135.put("RENRENTONG_ENVKEY", "https://host047.example/v0.2/api");

        //退栈
        stack.pop();
        Map map136 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList28 = (ArrayList<Object>) stack.peek();

        // Index 27. One upper-case ENVKEY setting for the collection component.
        stack.push(new LinkedHashMap<>(2));
        arrayList28.add(stack.peek());
        Map<String, Object> map137 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map137.put("component", stack.peek());
        Map<String, Object> map138 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map138.put("name", "collection");
        map138.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map139 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map139.put("properties", stack.peek());
        Map<String, Object> map140 = (Map<String, Object>) stack.peek();

        //配置属性
        map140.put("COLLECTIONS_ENVKEY", "https://host048.example/v0.1");

        //退栈
        stack.pop();
        Map map141 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList29 = (ArrayList<Object>) stack.peek();

        // Index 28. The com.nd.hy namespace is shared with the elearning block; the two entries
        // keep separate settings.
        stack.push(new LinkedHashMap<>(2));
        arrayList29.add(stack.peek());
        Map<String, Object> map142 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map142.put("component", stack.peek());
        Map<String, Object> map143 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map143.put("name", "e-exam");
        map143.put("namespace", "com.nd.hy");

        //退栈
        stack.pop();
        Map<String, Object> map144 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map144.put("properties", stack.peek());
        Map<String, Object> map145 = (Map<String, Object>) stack.peek();

        //配置属性
        map145.put("eexam_host", "http://host033.example");
        // This eexam_host_resource value equals the one in elearning-configs and
        // examplayer_resourceGatewayHost in elearning-exam-player, but not the one in the
        // elearning block.
        map145.put("eexam_host_resource", "http://host049.example");

        //退栈
        stack.pop();
        Map map146 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList30 = (ArrayList<Object>) stack.peek();

        // Index 29. Four course settings follow, in a map sized 4.
        stack.push(new LinkedHashMap<>(2));
        arrayList30.add(stack.peek());
        Map<String, Object> map147 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map147.put("component", stack.peek());
        Map<String, Object> map148 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map148.put("name", "elearning-course");
        map148.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map149 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(4));
        map149.put("properties", stack.peek());
        Map<String, Object> map150 = (Map<String, Object>) stack.peek();

        //配置属性
        map150.put("ecourse_biz_data_host", "http://host050.example");
        map150.put("ecourse_host", "http://host030.example");
        map150.put("ecourse_note_host", "http://host043.example");
        // ecourse_play_error ends in a path after the host; its host matches the elearning2_log
        // and evideo_log values elsewhere, and the whole string matches the one in
        // elearning-configs.
        map150.put("ecourse_play_error", "http://host038.example/v1/log/play/error");

        //退栈
        stack.pop();
        Map map151 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList31 = (ArrayList<Object>) stack.peek();

        // Index 30. The namespace has five dotted segments and is stored as one String.
        stack.push(new LinkedHashMap<>(2));
        arrayList31.add(stack.peek());
        Map<String, Object> map152 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map152.put("component", stack.peek());
        Map<String, Object> map153 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map153.put("name", "video");
        map153.put("namespace", "com.nd.hy.android.video");

        //退栈
        stack.pop();
        Map<String, Object> map154 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(4));
        map154.put("properties", stack.peek());
        Map<String, Object> map155 = (Map<String, Object>) stack.peek();

        //配置属性
        map155.put("evideo_91open", "http://host037.example");
        map155.put("evideo_host", "http://host030.example");
        map155.put("evideo_log", "http://host038.example");
        // The value of resouceKey is the same URL as ecourse_ndvideo-key in the elearning-configs
        // block; keys are matched as written.
        map155.put("resouceKey", "https://host051.example");

        //退栈
        stack.pop();
        Map map156 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList32 = (ArrayList<Object>) stack.peek();

        // Index 31. The namespace com.nd.social.component is shared only with the ndvote block.
        stack.push(new LinkedHashMap<>(2));
        arrayList32.add(stack.peek());
        Map<String, Object> map157 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map157.put("component", stack.peek());
        Map<String, Object> map158 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map158.put("name", "crush");
        map158.put("namespace", "com.nd.social.component");

        //退栈
        stack.pop();
        Map<String, Object> map159 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map159.put("properties", stack.peek());
        Map<String, Object> map160 = (Map<String, Object>) stack.peek();

        //配置属性
        map160.put("crush_api_host", "https://host052.example");

        //退栈
        stack.pop();
        Map map161 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList33 = (ArrayList<Object>) stack.peek();

        // Index 32. The playingreward entry holds one setting, trade_url.
        stack.push(new LinkedHashMap<>(2));
        arrayList33.add(stack.peek());
        Map<String, Object> map162 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map162.put("component", stack.peek());
        Map<String, Object> map163 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map163.put("name", "playingreward");
        map163.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map164 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map164.put("properties", stack.peek());
        Map<String, Object> map165 = (Map<String, Object>) stack.peek();

        //配置属性
        map165.put("trade_url", "https://host053.example");

        //退栈
        stack.pop();
        Map map166 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList34 = (ArrayList<Object>) stack.peek();

        // Index 33. Two settings, one plain value and one host URL, in a map sized 2.
        stack.push(new LinkedHashMap<>(2));
        arrayList34.add(stack.peek());
        Map<String, Object> map167 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map167.put("component", stack.peek());
        Map<String, Object> map168 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map168.put("name", "payment");
        map168.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map169 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map169.put("properties", stack.peek());
        Map<String, Object> map170 = (Map<String, Object>) stack.peek();

        //配置属性
        map170.put("payment_env", "8");
        // payment_env above is stored as the String "8". wallet_host here has the same value as
        // wallet_host in the wallet block, but each block creates its own map, so the two maps
        // share no entries.
        map170.put("wallet_host", "https://host054.example");

        //退栈
        stack.pop();
        Map map171 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList35 = (ArrayList<Object>) stack.peek();

        // Index 34. The wallet entry has five settings, matching the capacity 5 below.
        stack.push(new LinkedHashMap<>(2));
        arrayList35.add(stack.peek());
        Map<String, Object> map172 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map172.put("component", stack.peek());
        Map<String, Object> map173 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map173.put("name", "wallet");
        map173.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map174 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(5));
        map174.put("properties", stack.peek());
        Map<String, Object> map175 = (Map<String, Object>) stack.peek();

        //配置属性
        map175.put("loveFund_host", "https://host055.example");
        map175.put("uc_host", "https://host005.example");
        // wallet_env holds the String "8", just as payment_env does in the payment block; both are
        // plain text values.
        map175.put("wallet_env", "8");
        map175.put("wallet_host", "https://host054.example");
        map175.put("wallet_protocol_host", "https://host056.example/");

        //退栈
        stack.pop();
        Map map176 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList36 = (ArrayList<Object>) stack.peek();

        // Index 35, the largest entry in the list, with 41 settings.
        stack.push(new LinkedHashMap<>(2));
        arrayList36.add(stack.peek());
        Map<String, Object> map177 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map177.put("component", stack.peek());
        Map<String, Object> map178 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map178.put("name", "elearning-configs");
        map178.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map179 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(41));
        // Sized 41, the number of puts that follow, all in alphabetical key order. Many keys and
        // values repeat those of the elearning block, but eexam_host_resource and
        // ecourse_play_error take different values here. This block also adds examplayer, exercise
        // and business_course keys that elearning does not have.
        map179.put("properties", stack.peek());
        Map<String, Object> map180 = (Map<String, Object>) stack.peek();

        //配置属性
        map180.put("assist_host", "http://host057.example");
        map180.put("business_course_exam_host", "http://host033.example");
        map180.put("business_course_gateway_host", "https://host058.example");
        map180.put("business_course_progress_host", "");
        map180.put("business_course_service_host", "https://host059.example");
        map180.put("eappkey_host", "http://host029.example");
        map180.put("eassessment_host", "http://host012.example");
        map180.put("ecoupon_host", "http://host001.example");
        map180.put("ecourse_host", "http://host030.example");
        map180.put("ecourse_ndvideo-key", "https://host051.example");
        map180.put("ecourse_note_host", "http://host043.example");
        map180.put("ecourse_play_error", "http://host038.example/v1/log/play/error");
        map180.put("edocument_host", "http://host030.example");
        map180.put("eevaluation_host", "http://host032.example");
        map180.put("eexam_host", "http://host033.example");
        map180.put("eexam_host_log", "http://host029.example");
        map180.put("eexam_host_resource", "http://host049.example");
        map180.put("eforcelearn2_host", "http://host017.example");
        map180.put("eforcelearn_host", "http://host035.example");
        map180.put("einteract_host", "http://host036.example");
        map180.put("elearning2_base", "http://host037.example");
        map180.put("elearning2_gateway", "http://host029.example");
        map180.put("elearning2_log", "http://host038.example");
        map180.put("elearning2_net", "http://host039.example");
        map180.put("emylearn_host", "http://host040.example");
        map180.put("eopencourses_host", "http://host014.example");
        map180.put("eqa_gateway_host", "http://host057.example");
        map180.put("eqa_host", "http://host041.example");
        map180.put("eqa_host_mystudy", "http://host040.example");
        map180.put("eqa_mystudy_host", "http://host040.example");
        map180.put("eqa_web_host", "http://host060.example");
        map180.put("erecommend_host", "http://host010.example");
        map180.put("etag_host", "http://host042.example");
        map180.put("evideo_91open", "http://host037.example");
        map180.put("evideo_host", "http://host030.example");
        map180.put("examplayer_examHost", "http://host061.example");
        map180.put("examplayer_wqApiHost", "https://host062.example");
        map180.put("examplayer_wqGatewayHost", "https://host063.example");
        map180.put("exercise_api_host", "https://host064.example");
        map180.put("exercise_gateway_host", "https://host065.example");
        // train2_host closes the 41 puts; like every key in this map, it holds an independent
        // String copy.
        map180.put("train2_host", "http://host025.example");

        //退栈
        stack.pop();
        Map map181 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList37 = (ArrayList<Object>) stack.peek();

        // Index 36. This entry shares the com.nd.pbl namespace with pblrankinglist.
        stack.push(new LinkedHashMap<>(2));
        arrayList37.add(stack.peek());
        Map<String, Object> map182 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map182.put("component", stack.peek());
        Map<String, Object> map183 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map183.put("name", "pblcomponent");
        map183.put("namespace", "com.nd.pbl");

        //退栈
        stack.pop();
        Map<String, Object> map184 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(6));
        map184.put("properties", stack.peek());
        Map<String, Object> map185 = (Map<String, Object>) stack.peek();

        //配置属性
        map185.put("envInt", "8");
        // envInt above is the String "8". The five host keys that follow stay in insertion order;
        // h5Host uses the same host as wallet_protocol_host in the wallet block, but without the
        // trailing slash.
        map185.put("guardHost", "https://host066.example");
        map185.put("h5Host", "https://host056.example");
        map185.put("signHost", "https://host067.example");
        map185.put("taskHost", "https://host068.example");
        map185.put("userHost", "https://host069.example");

        //退栈
        stack.pop();
        Map map186 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList38 = (ArrayList<Object>) stack.peek();

        // Index 37. The flower entry has a single setting, backpack_url, identical to the value in
        // the backpack block.
        stack.push(new LinkedHashMap<>(2));
        arrayList38.add(stack.peek());
        Map<String, Object> map187 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map187.put("component", stack.peek());
        Map<String, Object> map188 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map188.put("name", "flower");
        map188.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map189 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map189.put("properties", stack.peek());
        Map<String, Object> map190 = (Map<String, Object>) stack.peek();

        //配置属性
        map190.put("backpack_url", "https://host027.example/v0.3");

        //退栈
        stack.pop();
        Map map191 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList39 = (ArrayList<Object>) stack.peek();

        // Index 38. The namespace com.nd.sdp is also used by uc_component.
        stack.push(new LinkedHashMap<>(2));
        arrayList39.add(stack.peek());
        Map<String, Object> map192 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map192.put("component", stack.peek());
        Map<String, Object> map193 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map193.put("name", "photomeet");
        map193.put("namespace", "com.nd.sdp");

        //退栈
        stack.pop();
        Map<String, Object> map194 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map194.put("properties", stack.peek());
        Map<String, Object> map195 = (Map<String, Object>) stack.peek();

        //配置属性
        map195.put("photomeet_service_host", "https://host070.example/v0.1");

        //退栈
        stack.pop();
        Map map196 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList40 = (ArrayList<Object>) stack.peek();

        // Index 39. Four URL settings, each ending in a slash.
        stack.push(new LinkedHashMap<>(2));
        arrayList40.add(stack.peek());
        Map<String, Object> map197 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map197.put("component", stack.peek());
        Map<String, Object> map198 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map198.put("name", "news");
        map198.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map199 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(4));
        map199.put("properties", stack.peek());
        Map<String, Object> map200 = (Map<String, Object>) stack.peek();

        //配置属性
        map200.put("cs_url", "https://host002.example/v0.1/");
        // interaction_url and mypage_url here repeat the values in the weibo, appbox and activity
        // blocks; forum and socialshop reuse the same hosts under other keys.
        map200.put("interaction_url", "https://host071.example/v0.1/");
        map200.put("mypage_url", "https://host072.example/v0.1/");
        map200.put("news_url", "https://host073.example/v0.2/");

        //退栈
        stack.pop();
        Map map201 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList41 = (ArrayList<Object>) stack.peek();

        // Index 40. lottery's backpack_url repeats the backpack block's value; lottery_url is its
        // own.
        stack.push(new LinkedHashMap<>(2));
        arrayList41.add(stack.peek());
        Map<String, Object> map202 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map202.put("component", stack.peek());
        Map<String, Object> map203 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map203.put("name", "lottery");
        map203.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map204 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map204.put("properties", stack.peek());
        Map<String, Object> map205 = (Map<String, Object>) stack.peek();

        //配置属性
        map205.put("backpack_url", "https://host027.example/v0.3");
        map205.put("lottery_url", "https://host074.example/v0.2");

        //退栈
        stack.pop();
        Map map206 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList42 = (ArrayList<Object>) stack.peek();

        // Index 41. Five settings, matching the capacity 5 below.
        stack.push(new LinkedHashMap<>(2));
        arrayList42.add(stack.peek());
        Map<String, Object> map207 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map207.put("component", stack.peek());
        Map<String, Object> map208 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map208.put("name", "socialshop");
        map208.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map209 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(5));
        map209.put("properties", stack.peek());
        Map<String, Object> map210 = (Map<String, Object>) stack.peek();

        //配置属性
        map210.put("PBL_host_url", "https://host069.example/v0.9");
        // The upper-case PBL_host_url is put first: upper-case letters sort before lower-case by
        // character code, and the LinkedHashMap keeps that insertion order.
        map210.put("after_sale_host_url", "https://host075.example/v0.1");
        map210.put("cmtIrt_host_url", "https://host071.example/v0.1/");
        map210.put("me_host_url", "https://host072.example/v0.1/");
        map210.put("socialshop_host_url", "https://host076.example/v0.3");

        //退栈
        stack.pop();
        Map map211 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList43 = (ArrayList<Object>) stack.peek();

        // Index 42. Two settings; interaction_url has the same value as in news, weibo, appbox and
        // activity.
        stack.push(new LinkedHashMap<>(2));
        arrayList43.add(stack.peek());
        Map<String, Object> map212 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map212.put("component", stack.peek());
        Map<String, Object> map213 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map213.put("name", "forum");
        map213.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map214 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map214.put("properties", stack.peek());
        Map<String, Object> map215 = (Map<String, Object>) stack.peek();

        //配置属性
        map215.put("forum_url", "https://host077.example/v0.2/");
        map215.put("interaction_url", "https://host071.example/v0.1/");

        //退栈
        stack.pop();
        Map map216 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList44 = (ArrayList<Object>) stack.peek();

        // Index 43. erank_host has the same value as assist_host and eqa_gateway_host in the
        // elearning-configs block.
        stack.push(new LinkedHashMap<>(2));
        arrayList44.add(stack.peek());
        Map<String, Object> map217 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map217.put("component", stack.peek());
        Map<String, Object> map218 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map218.put("name", "ele-rank");
        map218.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map219 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map219.put("properties", stack.peek());
        Map<String, Object> map220 = (Map<String, Object>) stack.peek();

        //配置属性
        map220.put("erank_host", "http://host057.example");

        //退栈
        stack.pop();
        Map map221 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList45 = (ArrayList<Object>) stack.peek();

        // Index 44. A separate entry from the earlier vote component: different name, namespace
        // and settings.
        stack.push(new LinkedHashMap<>(2));
        arrayList45.add(stack.peek());
        Map<String, Object> map222 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map222.put("component", stack.peek());
        Map<String, Object> map223 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map223.put("name", "ndvote");
        map223.put("namespace", "com.nd.social.component");

        //退栈
        stack.pop();
        Map<String, Object> map224 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map224.put("properties", stack.peek());
        Map<String, Object> map225 = (Map<String, Object>) stack.peek();

        //配置属性
        map225.put("ndvote_service_host", "https://host078.example");

        //退栈
        stack.pop();
        Map map226 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList46 = (ArrayList<Object>) stack.peek();

        // Index 45. serverNet here has a different value from the serverNet key in
        // nd-inviting-component; the keys live in separate maps.
        stack.push(new LinkedHashMap<>(2));
        arrayList46.add(stack.peek());
        Map<String, Object> map227 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map227.put("component", stack.peek());
        Map<String, Object> map228 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map228.put("name", "nd-bbm-component");
        map228.put("namespace", "com.nd.sdp.component.bbm");

        //退栈
        stack.pop();
        Map<String, Object> map229 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map229.put("properties", stack.peek());
        Map<String, Object> map230 = (Map<String, Object>) stack.peek();

        //配置属性
        map230.put("serverNet", "https://host079.example");

        //退栈
        stack.pop();
        Map map231 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList47 = (ArrayList<Object>) stack.peek();

        // Index 46. Two host settings for main_component, in a map sized 2.
        stack.push(new LinkedHashMap<>(2));
        arrayList47.add(stack.peek());
        Map<String, Object> map232 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map232.put("component", stack.peek());
        Map<String, Object> map233 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map233.put("name", "main_component");
        // This namespace matches the package of this class, but the code gives the entry no
        // special place or handling; it sits at its block position like any other.
        map233.put("namespace", "com.nd.smartcan.appfactory");

        //退栈
        stack.pop();
        Map<String, Object> map234 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map234.put("properties", stack.peek());
        Map<String, Object> map235 = (Map<String, Object>) stack.peek();

        //配置属性
        map235.put("exception_collection_host", "http://host080.example");
        map235.put("report_service_host", "https://host081.example");

        //退栈
        stack.pop();
        Map map236 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList48 = (ArrayList<Object>) stack.peek();

        // Index 47. The im entry carries 25 settings.
        stack.push(new LinkedHashMap<>(2));
        arrayList48.add(stack.peek());
        Map<String, Object> map237 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map237.put("component", stack.peek());
        Map<String, Object> map238 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map238.put("name", "im");
        map238.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map239 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(25));
        // 25 settings follow, matching the capacity 25, in alphabetical key order. They mix URLs,
        // service names such as chatroom, and a bare host with a separate port.
        map239.put("properties", stack.peek());
        Map<String, Object> map240 = (Map<String, Object>) stack.peek();

        //配置属性
        map240.put("AGENT_AVATAR_SERVICE", "product_content_im_agent_avata");
        map240.put("AGENT_URL", "https://host082.example/v0.2/api");
        map240.put("APP_MENU_URL", "https://host083.example/v0.1");
        map240.put("CHAT_BACKGROUND_URL", "https://host084.example/v1.0/api");
        map240.put("CHAT_ROOM_CS_SERVER_NAME", "chatroom");
        map240.put("CHAT_ROOM_URL", "https://host085.example");
        map240.put("CS_SERVER_NAME", "chatroom");
        map240.put("ENTITY_GROUP_URL", "https://host086.example/v0.2/api");
        map240.put("FRIEND_URL", "https://host087.example/v0.1");
        map240.put("GROUP_AVATAR_SERVICE", "im_group_file");
        map240.put("GROUP_URL", "https://host088.example/v0.2");
        map240.put("HISTORY_MSG_URL", "https://host089.example/v2.0/");
        map240.put("IM_CHAT_SERVICE", "im_conversation_file");
        map240.put("IM_CONFIG_URL", "https://host090.example");
        map240.put("IM_CONV_FILE_URL", "https://host091.example/v0.2");
        map240.put("IM_GROUP_FILE_SERVICE", "im_group_file");
        map240.put("IM_GROUP_FILE_URL", "https://host092.example/v0.2");
        map240.put("IM_GROUP_LEVEL_H5_URL", "https://host093.example");
        map240.put("IM_GROUP_ROLE_SYSTEM_H5_URL", "https://host094.example");
        // IM_LBS_HOST has no scheme, and the next key holds the port apart as the String "22200",
        // so code that joins the two must add the separator and parse the port itself.
        map240.put("IM_LBS_HOST", "host095.example");
        map240.put("IM_LBS_HOST_PORT", "22200");
        map240.put("IM_RECOMMEND_GROUP_URL", "https://host096.example/v0.1/api");
        map240.put("MEETING_URL", "https://host097.example");
        map240.put("PSP_URL", "https://host098.example/v1.8");
        map240.put("QRCODE_LOGIN_URL", "https://host099.example/v2.0");

        //退栈
        stack.pop();
        Map map241 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList49 = (ArrayList<Object>) stack.peek();

        // Index 48. One setting, PORTAL_URL, a versioned URL.
        stack.push(new LinkedHashMap<>(2));
        arrayList49.add(stack.peek());
        Map<String, Object> map242 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map242.put("component", stack.peek());
        Map<String, Object> map243 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map243.put("name", "aggregationsearchcomponent");
        map243.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map244 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(1));
        map244.put("properties", stack.peek());
        Map<String, Object> map245 = (Map<String, Object>) stack.peek();

        //配置属性
        map245.put("PORTAL_URL", "https://host100.example/v1.0");

        //退栈
        stack.pop();
        Map map246 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList50 = (ArrayList<Object>) stack.peek();

        // Index 49. Eight examplayer settings follow.
        stack.push(new LinkedHashMap<>(2));
        arrayList50.add(stack.peek());
        Map<String, Object> map247 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map247.put("component", stack.peek());
        Map<String, Object> map248 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map248.put("name", "elearning-exam-player");
        map248.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map249 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(8));
        // Sized 8 for the eight puts below. Most values end in a slash; the two gateway values do
        // not. examplayer_resourceGatewayHost shares its value with eexam_host_resource in e-exam.
        map249.put("properties", stack.peek());
        Map<String, Object> map250 = (Map<String, Object>) stack.peek();

        //配置属性
        map250.put("examplayer_ExamApiHost", "http://host061.example/");
        map250.put("examplayer_answerApiHost", "http://host101.example/");
        map250.put("examplayer_markApiHost", "http://host102.example/");
        map250.put("examplayer_perodicExamApiHost", "http://host103.example/");
        map250.put("examplayer_perodicExamGateawayHost", "http://host104.example");
        map250.put("examplayer_pkApiHost", "http://host105.example/");
        map250.put("examplayer_pkHost", "http://host106.example/");
        map250.put("examplayer_resourceGatewayHost", "http://host049.example");

        //退栈
        stack.pop();
        Map map251 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList51 = (ArrayList<Object>) stack.peek();

        // Index 50. Three URL settings, two of which match the news block.
        stack.push(new LinkedHashMap<>(2));
        arrayList51.add(stack.peek());
        Map<String, Object> map252 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map252.put("component", stack.peek());
        Map<String, Object> map253 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map253.put("name", "weibo");
        map253.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map254 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(3));
        map254.put("properties", stack.peek());
        Map<String, Object> map255 = (Map<String, Object>) stack.peek();

        //配置属性
        map255.put("interaction_url", "https://host071.example/v0.1/");
        map255.put("microblog_url", "https://host107.example/v0.1/");
        map255.put("mypage_url", "https://host072.example/v0.1/");

        //退栈
        stack.pop();
        Map map256 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList52 = (ArrayList<Object>) stack.peek();

        // Index 51. Nine settings follow, in a map sized 9.
        stack.push(new LinkedHashMap<>(2));
        arrayList52.add(stack.peek());
        Map<String, Object> map257 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map257.put("component", stack.peek());
        Map<String, Object> map258 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map258.put("name", "uc_component");
        map258.put("namespace", "com.nd.sdp");

        //退栈
        stack.pop();
        Map<String, Object> map259 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(9));
        map259.put("properties", stack.peek());
        Map<String, Object> map260 = (Map<String, Object>) stack.peek();

        //配置属性
        map260.put("CSAvatarInstance", "cscommon");
        map260.put("CSSessionUrl", "http://host108.example/v0.1/");
        map260.put("CaptchaBaseUrl", "https://host109.example/v0.1/");
        map260.put("ContentBaseUrl", "http://host002.example/v0.1/");
        map260.put("ContentDownBaseUrl", "http://host024.example/v0.1/");
        map260.put("OXUCBaseUrl", "https://host110.example/v0.93/");
        map260.put("UCBaseUrl", "https://host005.example/v0.93/");
        map260.put("UCNewVersionBaseUrl", "https://host111.example/v1.0/");
        map260.put("UCVORGBaseUrl", "https://host006.example/v0.1/");

        //退栈
        stack.pop();
        Map map261 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList53 = (ArrayList<Object>) stack.peek();

        // Index 52. Three settings, applist_url plus the shared interaction_url and mypage_url
        // values.
        stack.push(new LinkedHashMap<>(2));
        arrayList53.add(stack.peek());
        Map<String, Object> map262 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map262.put("component", stack.peek());
        Map<String, Object> map263 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map263.put("name", "appbox");
        map263.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map264 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(3));
        map264.put("properties", stack.peek());
        Map<String, Object> map265 = (Map<String, Object>) stack.peek();

        //配置属性
        map265.put("applist_url", "https://host112.example/v0.1");
        map265.put("interaction_url", "https://host071.example/v0.1/");
        map265.put("mypage_url", "https://host072.example/v0.1/");

        //退栈
        stack.pop();
        Map map266 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList54 = (ArrayList<Object>) stack.peek();

        // Index 53. The host key here holds a different value from the host key in h5-notice; each
        // entry is read on its own.
        stack.push(new LinkedHashMap<>(2));
        arrayList54.add(stack.peek());
        Map<String, Object> map267 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map267.put("component", stack.peek());
        Map<String, Object> map268 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map268.put("name", "userinfo-view-single-app");
        map268.put("namespace", "com.nd.sdp.component");

        //退栈
        stack.pop();
        Map<String, Object> map269 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(2));
        map269.put("properties", stack.peek());
        Map<String, Object> map270 = (Map<String, Object>) stack.peek();

        //配置属性
        map270.put("host", "https://host113.example/v0.1");
        map270.put("my_page_url", "https://host114.example/v0.1");

        //退栈
        stack.pop();
        Map map271 = (Map) stack.peek();

        //退栈
        stack.pop();


        //长度为2的map，component
        ArrayList<Object> arrayList55 = (ArrayList<Object>) stack.peek();

        // Index 54, the last entry. After its two pops the stack again holds only the list, which
        // the final peek depends on.
        stack.push(new LinkedHashMap<>(2));
        arrayList55.add(stack.peek());
        Map<String, Object> map272 = (Map<String, Object>) stack.peek();


        //长度为2的Map
        stack.push(new LinkedHashMap<>(2));
        map272.put("component", stack.peek());
        Map<String, Object> map273 = (Map<String, Object>) stack.peek();

        //组件名称与命名空间
        map273.put("name", "activity");
        map273.put("namespace", "com.nd.social");

        //退栈
        stack.pop();
        Map<String, Object> map274 = (Map<String, Object>) stack.peek();

        //设置配置属性
        stack.push(new LinkedHashMap<>(3));
        map274.put("properties", stack.peek());
        Map<String, Object> map275 = (Map<String, Object>) stack.peek();

        //配置属性
        map275.put("activity_url", "https://host115.example/v0.3");
        map275.put("interaction_url", "https://host071.example/v0.1/");
        // Last put of the method; from here on nothing changes the list or any map in it.
        map275.put("mypage_url", "https://host072.example/v0.1/");

        //退栈
        stack.pop();
        Map map276 = (Map) stack.peek();

        //退栈
        stack.pop();

        //栈底即结果list
        ArrayList<Object> components_result = (ArrayList<Object>) stack.peek();
        // The list was read with peek, not pop, and the stack is discarded when the method
        // returns. The list holds 55 entry maps in block order, each with exactly the keys
        // component and properties.
        return components_result;
    }

}
