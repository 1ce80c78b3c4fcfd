/*
 * Builds a fixed, nested configuration tree of maps and lists that describes components, with no
 * input and nothing read from outside. createMap keeps a raw Stack whose top is the container
 * currently being filled. Each nested map or list is created inside its parent, then pushed by
 * reading it back from that parent, filled, and popped so the parent is current again. The result
 * has two keys. "local-h5" is a list of two entries, each with a component name and namespace plus
 * a host and a version. "native" is a list of 58 entries, each pairing a component name and
 * namespace with an Android class name and an iOS identifier. Every call returns a new,
 * independent tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Implements IJsonMapCreator by returning only nested LinkedHashMap and ArrayList values with
 * String leaves. The class has no fields, so an instance can be called repeatedly and each call
 * yields its own tree.
 */
public class G_app_announce implements IJsonMapCreator {

    /**
     * Construction has no observable effect beyond allocation, because the guarded statement
     * inside never runs.
     */
    public G_app_announce() {
        // Boolean.FALSE unboxes to false, so the print below never executes. Its only effect is
        // that this source refers to Hack, which must therefore resolve when this class is
        // compiled.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds the tree top-down in one pass. Each child is first put into or added to its parent
     * and only then pushed, by reading it back from the parent by key or by index. Every later
     * write therefore reaches the same object that ends up in the result. Pushes and pops must
     * match exactly. An extra or missing pop makes a later peek return the wrong kind of
     * container, and the cast then throws ClassCastException. An extra pop at the end would
     * instead empty the stack, and the next peek would throw EmptyStackException.
     */
    @Override
    public Map<String, Object> createMap() {
        // The top of the stack is always the map or list currently being filled.
        Stack stack = new Stack();

        // The root keeps insertion order, so iteration yields "local-h5" before "native". Its
        // capacity of 2 matches those two keys. Here and below, capacity arguments only size the
        // initial storage and never cap how many entries a map or list can hold.
        Map<String, Object> result = new LinkedHashMap<String, Object>(2);
        // The root sits at the bottom of the stack for the whole method. The two final pops before
        // the return leave it as the only element.
        stack.push(result);
        ((Map) stack.peek()).put("local-h5", new ArrayList(2));
        // Pushing the list fetched back from the root, instead of holding it in a local variable,
        // keeps the stack top equal to the container the next add targets. The capacity of 2
        // matches the two h5 entries added below.
        stack.push(((Map) stack.peek()).get("local-h5"));
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // get(0) works only because the add just before it was the first one into this list. Each
        // get index must equal the number of entries added before it. Otherwise the wrong map is
        // filled, or get throws IndexOutOfBoundsException.
        stack.push(((ArrayList) stack.peek()).get(0));
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        // Every entry nests its identity in a child map under "component" with exactly "name" and
        // "namespace". The same two-key shape repeats for each h5 and native entry below.
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "model-app");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        // Pop the component map so the h5 entry is on top again and receives the next two keys.
        // Host and version belong to the entry, not to its component. The host string embeds the
        // same text as the "version" value below, and nothing here links them, so both must be
        // edited together.
        stack.pop();
        ((Map) stack.peek())
                .put("host",
                        "http://packages.example/v0.1/static/release_package_repository/com.nd.sdp.component/model-app/test/1.50.1/android/1498724299793");
        ((Map) stack.peek()).put("version", "1.50.1");
        // After this pop the "local-h5" list is on top again, ready for its second entry. Each h5
        // entry gets three keys, matching its capacity of 3.
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Index 1, because exactly one entry was added before it. This entry repeats the first
        // entry's key order: component, host, version.
        stack.push(((ArrayList) stack.peek()).get(1));
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "h5-notice");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        // Back on the second h5 entry. As in the first, its host embeds the version given in its
        // "version" value, so a version change means editing both strings.
        stack.pop();
        ((Map) stack.peek())
                .put("host",
                        "http://packages.example/v0.1/static/release_package_repository/com.nd.sdp.component/h5-notice/test/10.9.0/android/1498724299793");
        ((Map) stack.peek()).put("version", "10.9.0");
        // Closes the second h5 entry, leaving the "local-h5" list on top.
        stack.pop();
        // Closes the "local-h5" list itself so the root map is on top again. Without this pop, the
        // next line's ((Map) stack.peek()) would find the list and throw ClassCastException.
        stack.pop();
        ((Map) stack.peek()).put("native", new ArrayList(58));
        // The native list was created with capacity 58, matching the 58 entries added below at
        // indices 0 through 57. Adding more would only grow it.
        stack.push(((Map) stack.peek()).get("native"));
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Native entries get keys in this order: "android" holding a class name, "component"
        // holding the name and namespace map, and "ios" holding an identifier. The class names are
        // plain strings, so nothing here loads or checks those classes.
        stack.push(((ArrayList) stack.peek()).get(0));
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.inviting.InvitingComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        // Trace of stack depth: root, native list, entry 0, and now its component map make four
        // elements. This is the deepest any native entry reaches before popping back.
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "nd-inviting-component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.inviting");
        // This pop must come before the "ios" put, because "ios" belongs to the entry map, not to
        // its component.
        stack.pop();
        ((Map) stack.peek()).put("ios", "invitingComponent");
        // Each native entry ends with a pop back to the list. Without it, the next ((ArrayList)
        // stack.peek()) would find the entry map and throw ClassCastException.
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Index 1, the second native entry. From here each entry repeats the same cycle: add, push
        // by index, fill, push component, pop, put "ios", pop.
        stack.push(((ArrayList) stack.peek()).get(1));
        ((Map) stack.peek()).put("android", "com.nd.social.crush.CrushComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "crush");
        ((Map) stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "CrushComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Name values are not checked for uniqueness anywhere here, and the native list, being an
        // ArrayList, would accept duplicate entries without complaint.
        stack.push(((ArrayList) stack.peek()).get(2));
        ((Map) stack.peek()).put("android",
                "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "train");
        ((Map) stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();
        ((Map) stack.peek()).put("ios", "elearn_traincertComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Within one entry, "android" is put before "component" and "ios" after it. Consumers
        // iterating an entry see that order, because LinkedHashMap follows first insertion.
        stack.push(((ArrayList) stack.peek()).get(3));
        ((Map) stack.peek()).put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearning-exam-player");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "Elearning_EXPComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Deleting an entry such as this one also requires lowering every later get index by one.
        // Otherwise the very next get(5) would throw IndexOutOfBoundsException, because only five
        // entries would exist.
        stack.push(((ArrayList) stack.peek()).get(4));
        ((Map) stack.peek()).put("android", "com.nd.android.store.StoreComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "socialshop");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "SocialShopComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Putting a key such as "ios" twice in one entry would replace the first value but keep
        // the key's original position, since LinkedHashMap orders by first insertion.
        stack.push(((ArrayList) stack.peek()).get(5));
        ((Map) stack.peek()).put("android", "com.nd.module_cloudalbum.CloudalbumComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "cloudalbum");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "CloudPhotoAlbumComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Inserting an extra entry earlier without shifting this index makes get(6) return that
        // inserted map rather than the one just added. The keys below would overwrite it, and the
        // fresh map would stay empty.
        stack.push(((ArrayList) stack.peek()).get(6));
        ((Map) stack.peek()).put("android", "com.nd.sdp.cs.CsComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "cscom");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.library");
        stack.pop();
        ((Map) stack.peek()).put("ios", "CSComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The native list's order is the order of these add calls. A consumer walking it sees
        // index 7 before 8, so moving a block changes that order even when all indices are
        // renumbered correctly.
        stack.push(((ArrayList) stack.peek()).get(7));
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.ranking.RankingComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "pblrankinglist");
        ((Map) stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map) stack.peek()).put("ios", "PBL_RankingList");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The class name is split across two source lines only by the method call's layout. It is
        // a single literal, and the entry's key order and count are the same as elsewhere.
        stack.push(((ArrayList) stack.peek()).get(8));
        ((Map) stack.peek()).put("android",
                "com.nd.android.backpacksystem.activity.BackpackComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "backpack");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "BackpackComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Each entry map holds only String values and one nested map. No entry stores a list, so
        // "native" is the deepest list in the tree.
        stack.push(((ArrayList) stack.peek()).get(9));
        ((Map) stack.peek()).put("android", "com.nd.module_redenvelope.RedEnvelopeComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "redenvelope");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "RedEnvelopeComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Worked index: ten add calls (entries 0 through 9) precede this one, so the map just
        // added sits at position 10. That is exactly the index fetched here.
        stack.push(((ArrayList) stack.peek()).get(10));
        ((Map) stack.peek()).put("android", "com.nd.social.lbs.component.LbsCompontent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "lbs");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "LBSComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The stack is back at three elements here: root, native list and this entry. The
        // component push below briefly makes four.
        stack.push(((ArrayList) stack.peek()).get(11));
        ((Map) stack.peek()).put("android", "com.nd.qrcode.module.QRCodeComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "qr-code");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "QRCodeComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The component map is created empty with capacity 2 and filled only after being pushed.
        // Its two keys are written through the stack top, not through a local reference.
        stack.push(((ArrayList) stack.peek()).get(12));
        ((Map) stack.peek()).put("android", "com.nd.hy.android.ele.exam.ExamComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "e-exam");
        ((Map) stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();
        ((Map) stack.peek()).put("ios", "elearn_examComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The "ios" value is an independent string. Nothing here derives it from the Android class
        // name or the component name, so each of the three must be edited separately.
        stack.push(((ArrayList) stack.peek()).get(13));
        ((Map) stack.peek()).put("android", "com.nd.android.socialshare.config.ShareComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "socialShare");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "SocialShareComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(14));
        ((Map) stack.peek()).put("android", "com.nd.social.component.news.NewsComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "news");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "NewsComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Pop order matters for correctness. Popping the entry before its component would leave
        // the component on top, and "ios" would land inside the component map.
        stack.push(((ArrayList) stack.peek()).get(15));
        ((Map) stack.peek()).put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "im");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "IMSComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(16));
        ((Map) stack.peek()).put("android", "com.nd.photomeet.PhotoMeetComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "photomeet");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map) stack.peek()).put("ios", "MeetYouComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Namespaces differ between entries, so a component is identified by its name and
        // namespace together, as stored in its child map.
        stack.push(((ArrayList) stack.peek()).get(17));
        ((Map) stack.peek()).put("android", "com.nd.sdp.ele.act.EleActComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearning-act");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearnActComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(18));
        ((Map) stack.peek()).put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "wallet");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "WalletComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The namespace of each component is kept separately from the Android class's package.
        // Both are plain strings with no link enforced between them.
        stack.push(((ArrayList) stack.peek()).get(19));
        ((Map) stack.peek()).put("android",
                "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearning-coin-certificate");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "elearn_couponComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Entry 20 follows the same three-key layout and the same capacity of 3 as entries 0
        // through 19.
        stack.push(((ArrayList) stack.peek()).get(20));
        ((Map) stack.peek()).put("android", "com.nd.sdf.activityui.ActiveComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "activity");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ActivityComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(21));
        ((Map) stack.peek()).put("android", "com.nd.forum.ForumComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "forum");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ForumComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Adding a new entry at the end means appending an index of 58 after the current last
        // entry. Raising the list's capacity argument is optional, since ArrayList grows as
        // needed.
        stack.push(((ArrayList) stack.peek()).get(22));
        ((Map) stack.peek()).put("android", "com.nd.android.sdp.netdisk.NetdiskComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "netdisk");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "YunPanComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(23));
        ((Map) stack.peek()).put("android", "com.nd.android.voteui.VoteComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "vote");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "VoteComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Inside an entry, the stack top switches from entry to component and back. Every put
        // between those two switches goes into the component.
        stack.push(((ArrayList) stack.peek()).get(24));
        ((Map) stack.peek()).put("android",
                "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "ele-my-study");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "Elearn_my_studyComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The component name here contains hyphens. Keys and values are stored verbatim, with no
        // normalisation of case or separators.
        stack.push(((ArrayList) stack.peek()).get(25));
        ((Map) stack.peek()).put("android",
                "com.nd.hy.android.elearning.compulsorynew.CompulsoryComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "ele-compulsory-learning-business");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearnN_forceComponment");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Each entry's component map is a new LinkedHashMap. No map instance is shared between
        // entries, so changing one in the result never affects another.
        stack.push(((ArrayList) stack.peek()).get(26));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.opencourses.OpenCoursesComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "open-courses");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ELearnOpenCourse2Component");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(27));
        ((Map) stack.peek()).put("android", "com.nd.guide.GuideComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "greenhandguide");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "GreenHandGuideComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(28));
        ((Map) stack.peek()).put("android", "com.nd.hy.android.configs.ConfigsComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearning-configs");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearningConfigManager");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // This entry's Android class has the same simple name as the one at index 23 but lives in
        // a different package. The entries differ by their full class strings and their component
        // names.
        stack.push(((ArrayList) stack.peek()).get(29));
        ((Map) stack.peek()).put("android", "com.nd.sdp.android.ndvote.VoteComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "ndvote");
        ((Map) stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "NDVoteComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(30));
        ((Map) stack.peek()).put("android", "com.nd.module_collections.CollectionsComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "collection");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "CollectionComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The namespace here differs from the common social and component namespaces used by most
        // entries. It is stored as given, like every other value.
        stack.push(((ArrayList) stack.peek()).get(31));
        ((Map) stack.peek()).put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "jssdk");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.appfactory");
        stack.pop();
        ((Map) stack.peek()).put("ios", "APFJavascriptSDKComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(32));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.module.fine.RecommendComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "ele-fine");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component.fine");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearnFineRecommond2Component");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Entry 33 sits in the middle of the list. After its pops, the stack returns to root plus
        // native list, the resting state between entries.
        stack.push(((ArrayList) stack.peek()).get(33));
        ((Map) stack.peek()).put("android", "com.nd.hy.android.course.CourseComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearning-course");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearnCourse2Component");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(34));
        ((Map) stack.peek()).put("android",
                "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "appbox");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "AppBoxComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The three-key entries all use capacity 3, sized to the number of keys each receives.
        stack.push(((ArrayList) stack.peek()).get(35));
        ((Map) stack.peek()).put("android",
                "com.nd.android.u.tast.lottery.activity.LotteryComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "lottery");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "LotteryComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(36));
        ((Map) stack.peek()).put("android", "com.nd.android.flower.FlowerComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "flower");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "SendFlowerComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(37));
        ((Map) stack.peek()).put("android",
                "com.nd.component.crashreport.library.component.CrashReportComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "crashreport");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "QMComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The entry at index 38 has the same shape as its neighbours. Its namespace is the only
        // one in the list equal to this class's package root.
        stack.push(((ArrayList) stack.peek()).get(38));
        ((Map) stack.peek()).put("android", "com.nd.component.MainComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "main_component");
        ((Map) stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
        stack.pop();
        ((Map) stack.peek()).put("ios", "APFMainComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(39));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "cloud-atlas-component-bussiness");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component.cloudatlas");
        stack.pop();
        ((Map) stack.peek()).put("ios", "CloudAltasComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(40));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.module.mutual.MutualComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        // The component name "elearning" is distinct from names such as "elearning-course".
        // Lookups by name must match the full string.
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearning");
        ((Map) stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ELMUCComplexTab");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(41));
        ((Map) stack.peek()).put("android",
                "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "exam-center");
        ((Map) stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();
        ((Map) stack.peek()).put("ios", "elearn_assessmentComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Entry 42 uses a shorter namespace than most. Nothing here validates namespace format or
        // depth.
        stack.push(((ArrayList) stack.peek()).get(42));
        ((Map) stack.peek()).put("android", "com.nd.sdp.uc.UcComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "uc_component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map) stack.peek()).put("ios", "UCComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(43));
        ((Map) stack.peek()).put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "pblcomponent");
        ((Map) stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map) stack.peek()).put("ios", "pbl_component");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(4));
        stack.push(((ArrayList) stack.peek()).get(44));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "aggregationsearchcomponent");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        // After the component pop, both "ios" and then "type" go into the entry, so "type"
        // iterates last. A consumer that reads "type" from other entries gets null from Map.get,
        // since they never receive that key.
        stack.pop();
        ((Map) stack.peek()).put("ios", "AggregateSearchComponent");
        ((Map) stack.peek()).put("type", "library");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(45));
        ((Map) stack.peek()).put("android", "com.nd.hy.android.enroll.EnrollComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "elearn-enroll");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearnEnroll2Component");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(2));
        // Even without the "android" key, this entry still takes its place in the sequence. The
        // index continues at 46, one past the 46 entries added before it.
        stack.push(((ArrayList) stack.peek()).get(46));
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "common_skin_component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map) stack.peek()).put("ios", "CommonSkinComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(47));
        ((Map) stack.peek()).put("android", "com.nd.android.playingreward.RewardComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "playingreward");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "PlayingRewardComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // The Android class here is a short simple name in its own package. It is still stored
        // only as text, so its shortness has no effect on the map.
        stack.push(((ArrayList) stack.peek()).get(48));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.module.bbm.config.Component");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "nd-bbm-component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component.bbm");
        stack.pop();
        ((Map) stack.peek()).put("ios", "bbmComIn");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(49));
        ((Map) stack.peek()).put("android", "com.nd.ele.android.note.NoteComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "ele-note");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ENTNoteComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Entry 50 is one of the last twelve before the list closes. Each still needs its own
        // matched push and pop pair.
        stack.push(((ArrayList) stack.peek()).get(50));
        ((Map) stack.peek()).put("android", "com.nd.hy.android.sdp.qa.SdkComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "ele-qa");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "Elearn_QAComponment");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(51));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "data_analysis_component");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map) stack.peek()).put("ios", "DAComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Capacity 3 again: android, component, ios. The next entry differs.
        stack.push(((ArrayList) stack.peek()).get(52));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.android.ndpayment.NdPaymentComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "payment");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map) stack.peek()).put("ios", "NDPaymentComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(4));
        stack.push(((ArrayList) stack.peek()).get(53));
        ((Map) stack.peek()).put("android",
                "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "userinfo-view-single-app");
        ((Map) stack.peek()).put("namespace", "com.nd.sdp.component");
        // The order of these two puts sets iteration order within the entry: "ios" then "type",
        // matching entry 44.
        stack.pop();
        ((Map) stack.peek()).put("ios", "UserViewComponent");
        ((Map) stack.peek()).put("type", "library");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // From this entry on, the remaining four entries go back to the plain three-key layout.
        stack.push(((ArrayList) stack.peek()).get(54));
        ((Map) stack.peek()).put("android", "com.nd.weibo.WeiboComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "weibo");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "MicroBlogComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(55));
        ((Map) stack.peek()).put("android",
                "com.nd.hy.android.video.player.VideoPlayerComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "video");
        ((Map) stack.peek()).put("namespace", "com.nd.hy.android.video");
        stack.pop();
        ((Map) stack.peek()).put("ios", "ElearnVideoComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList) stack.peek()).get(56));
        ((Map) stack.peek()).put("android", "com.nd.setting.guide.SettingComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "appsetting");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "AppSettingComponent");
        stack.pop();
        ((ArrayList) stack.peek()).add(new LinkedHashMap(3));
        // Index 57 is the 58th and last native entry, matching the list's initial capacity of 58.
        stack.push(((ArrayList) stack.peek()).get(57));
        ((Map) stack.peek()).put("android",
                "com.nd.module_emotionmall.EmotionMallComponent");
        ((Map) stack.peek()).put("component", new LinkedHashMap(2));
        stack.push(((Map) stack.peek()).get("component"));
        ((Map) stack.peek()).put("name", "emotionmall");
        ((Map) stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map) stack.peek()).put("ios", "MUIExpressionMallComponent");
        // Closes the last native entry, leaving the native list on top.
        stack.pop();
        // Closes the native list so only the root remains. The stack is local and is discarded
        // when the method returns.
        stack.pop();

        // Returns the root by its local reference rather than popping it. The caller receives
        // mutable maps and lists, and because each call builds new ones, changes to them do not
        // affect later calls.
        return result;
    }
}
