/*
 * Builds a new list of 73 component descriptors each time createList runs. It uses only ArrayList
 * and LinkedHashMap values, so the result has the shape of a JSON array of objects. A local Stack
 * tracks the container being filled: each nested block links a new child into the parent on top,
 * pushes it, fills it and pops it, so only the root list remains between entries. Every descriptor
 * holds a "component" map with "name" and "namespace", one or more sections keyed
 * "native-android", "native-ios", "react-android", "react-ios" or "local-h5", and a "type" list of
 * strings. No state survives between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so an instance carries no state. Every container createList returns is created
 * inside that call from local variables. Separate calls, even on one instance from several
 * threads, therefore never touch the same containers.
 */
public class G_app_components implements IJsonListCreator {

	/**
	 * Constructing an instance has no observable effect. The unboxed Boolean.FALSE condition is
	 * false at run time, so the print is skipped. The class literal must still resolve when this
	 * file compiles, which makes the build depend on Hack being present.
	 */
	public G_app_components() {
		// Never runs; only keeps a reference to Hack.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Result order is block order: the first block below becomes index 0 and the last becomes
	 * index 72. Map values are Strings, Longs autoboxed from the long literals, nested
	 * LinkedHashMaps and nested ArrayLists, and none of them is null. Every container is created
	 * inside the call, so a caller may change the returned list or any nested map without
	 * affecting later calls.
	 */
	@Override
	public ArrayList<Object> createList() {

		// Holds the chain of containers from the root list down to the one being filled. Its
		// elements are typed as Object, so each level casts what peek returns. Those casts hold
		// only while every push inside a block is matched by exactly one pop before the block
		// ends; one extra or missing pop shifts what every later peek sees.
		Stack<Object> tmpObjStack = new Stack<>();
		// Initial capacity 73 equals the number of entry blocks below, so the backing array is not
		// regrown while they are appended. Adding or removing a block changes only that sizing,
		// not the contents of the result.
		ArrayList<Object> _list = new ArrayList<>(73);
		// The root list stays at the bottom of the stack for the whole method. Every entry block
		// begins by peeking it and casting to ArrayList, so each block must leave the stack at
		// depth one.
		tmpObjStack.push(_list);

		{
			// First entry. With the stack at depth one, peek yields the root list and this cast
			// succeeds. If an earlier block had left a map on top, this cast to ArrayList would
			// throw ClassCastException and createList would return nothing.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			// Capacity 4 is the count of keys this entry receives: component, native-android,
			// native-ios and type. LinkedHashMap keeps insertion order, so iterating the entry
			// yields the keys in that order regardless of their hashes. Putting an existing key
			// again would replace its value but keep its first position.
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			// Depth two: the entry map is now the parent that the following sub-blocks reach
			// through peek.
			tmpObjStack.push(_map_comp);
			{
				// The entry is added to the root list before it has any keys. The list stores the
				// reference, so keys put later are visible through the list at once. This add also
				// fixes the entry's position in the result, because no later code reorders the
				// list.
				_list_comp.add(tmpObjStack.peek());
				// This is the same object as the map just created. Reading it back through peek is
				// how each level in this method addresses its parent.
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				// The component map receives exactly two keys, name and namespace, hence capacity
				// 2. It is pushed to depth three while it is filled, then popped before any
				// section is built.
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					// Put first, so "component" is the first key when the entry is iterated. The
					// map is linked before its two values are put and relies on the stored
					// reference, as the entry itself did.
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					// No other entry in this method uses the same name string; every name below is
					// distinct. Several namespaces repeat, so only the name, or the name and
					// namespace together, identifies an entry here.
					_map_comp_comp_comp_comp.put("name", "nd-inviting-component");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.inviting");

				}
				// Returns to depth two. Within this entry the puts go through the local entry
				// variable, not through peek, so a missing pop would not misplace these values.
				// The extra depth would, however, reach the next entry and make its opening cast
				// fail.
				tmpObjStack.pop();
				{
					// One-key map with capacity 1 for the Android section. It is pushed to depth
					// three and linked under "native-android" before its single value is put.
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						// The Android section's only key is "class", holding a dotted,
						// package-qualified name string. In this entry the iOS counterpart below
						// is an unqualified name whose spelling differs from the last Android
						// segment only in the case of its first letter. Nothing in this method
						// checks that either string names an existing class.
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.inviting.InvitingComponent");
					}
				}
				tmpObjStack.pop();
				{
					// Same one-key pattern for the iOS section. It is linked under "native-ios"
					// after the Android section, so it comes third when the entry is iterated.
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "invitingComponent");
					}
				}
				// Depth two again before the type list is attached.
				tmpObjStack.pop();
				{
					// The type list receives two strings, so capacity 2 fits it exactly. It is
					// pushed as well so that the adds below reach it through the stack like every
					// other level.
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							// Type values are written iOS first, although the Android section was
							// put into the map first. List order and key order are independent,
							// and nothing here keeps them aligned.
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				// Pops the type list, leaving the entry map on top at depth two.
				tmpObjStack.pop();
			}
			// Pops the entry map, leaving only the root list on the stack. The next entry's
			// opening cast depends on this state.
			tmpObjStack.pop();
		}

		{
			// The second entry replaces the native sections with "react-android" and "react-ios",
			// each a two-key map of "build_time" and "npm". The entry map still receives four
			// keys, hence capacity 4. The same link, push, fill, pop cycle applies, so stack depth
			// goes one, two, three, two, three, two, three, two and back to one by the end of the
			// block.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-rank");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					// Capacity 2 for the two keys put into each react section below.
					Map<String, Object> _map_comp_comp_react_android = new LinkedHashMap<>(2);
					tmpObjStack.push(_map_comp_comp_react_android);
					{
						_map_comp_comp.put("react-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_react_android_comp = (Map<String, Object>) tmpObjStack.peek();
						// The long literal is autoboxed to Long when stored. Every build_time in
						// this method, in this entry and in the later react and local-h5 entries,
						// carries this same value.
						_map_comp_comp_react_android_comp.put("build_time", 1498724299793l);
						// npm is a single string containing escaped double quotes. Its stored text
						// reads as a quoted package id, a colon and a quoted version. Nothing here
						// splits it into parts; it stays one String value.
						_map_comp_comp_react_android_comp.put("npm", "\"@sdp.nd/el-rank-rn\":\"0.0.17-dev\"");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_react_ios = new LinkedHashMap<>(2);
					tmpObjStack.push(_map_comp_comp_react_ios);
					{
						// The iOS react section repeats the Android section's build_time and npm
						// values exactly. The two maps are separate objects, so changing one of
						// them afterwards does not change the other.
						_map_comp_comp.put("react-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_react_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_react_ios_comp.put("build_time", 1498724299793l);
						_map_comp_comp_react_ios_comp.put("npm", "\"@sdp.nd/el-rank-rn\":\"0.0.17-dev\"");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							// react-ios is listed before react-android, the reverse of the order
							// in which the two sections were put into the entry. This mirrors the
							// native entries, which also list iOS first.
							_list_comp_comp_type.add("react-ios");
						}
						{
							_list_comp_comp_type.add("react-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The third entry keeps both native sections but stores an empty string under each
			// "class". Its type list has three values, with "library" between native-ios and
			// native-android. No entry has a section keyed "library", so a type value is not
			// necessarily a key of the same entry.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "muitiplephoto");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						// The "class" key is still present with an empty String value, not absent
						// and not null, so code that tests for the key finds it here.
						_map_comp_comp_native_android_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					// Capacity 3 for the three type strings added below; the list does not grow.
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fourth entry: two native sections with non-empty class strings, and type values
			// native-ios then native-android. Its namespace is a component segment under the
			// social namespace and is used by only one other entry, the thirty-eighth. The Android
			// class's last segment and the iOS class string are identical here, "CrushComponent".
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "crush");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.social.crush.CrushComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "CrushComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifth entry, in the native pair form with four keys: component, native-android,
			// native-ios, type. The fifty-fifth entry reuses this namespace, so a namespace alone
			// does not identify a component. Among all entries only the name strings are unique.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "train");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.elearning");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						// The iOS class string below has no simple textual relation to this
						// Android one. No rule maps one string to the other, so each must be
						// edited on its own.
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "elearn_traincertComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixth entry, in the native pair form. Twenty-four entries in this method use this
			// namespace, second only to the social namespace, which twenty-nine entries use. Its
			// two class strings are unrelated in spelling beyond a shared "Exp" fragment.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearning-exam-player");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "Elearning_EXPComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Seventh entry, the first of the twenty-nine that use the social namespace. Its class
			// strings are unrelated in spelling: the Android one ends in StoreComponent, the iOS
			// one is SocialShopComponent. Type values are native-ios then native-android.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "socialshop");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.store.StoreComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "SocialShopComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The eighth entry has a different shape: entry capacity 3 for its three keys
			// (component, local-h5, type) and no native sections at all. The locals below are
			// named for native-android, but the key they store under is "local-h5". Local names
			// have no bearing on the result; only the literal keys do.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "model-app");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					// Four keys follow, build_time, host, npm and version, so this section map is
					// created with capacity 4. It is pushed to depth three like every section.
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(4);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("local-h5", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("build_time", 1498724299793l);
						// host is a long path string whose trailing segments repeat this entry's
						// namespace, its name, the section key "local-h5" and the build_time
						// digits, in that order. Changing any of those values alone leaves host
						// out of step with them, because nothing here builds host from the other
						// fields.
						_map_comp_comp_native_android_comp.put("host", "http://packages.example/v0.1/static/release_package_repository/nsqnst/android/product/com.nd.sdp.component/model-app/local-h5/1498724299793/test");
						// npm packs a quoted package id and a version into one string. In this
						// entry, version below repeats exactly the same version text on its own.
						_map_comp_comp_native_android_comp.put("npm", "\"@sdp.nd/model-h5\":\"1.50.1\"");
						_map_comp_comp_native_android_comp.put("version", "1.50.1");
					}
				}
				tmpObjStack.pop();
				{
					// Single-element type list with capacity 1, naming "local-h5", the only
					// section this entry has.
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(1);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("local-h5");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Ninth entry, in the native pair form. The iOS class CloudPhotoAlbumComponent and the
			// Android simple name CloudalbumComponent differ by more than case, so neither can be
			// derived from the other. Keys iterate as component, native-android, native-ios, type.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "cloudalbum");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.module_cloudalbum.CloudalbumComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "CloudPhotoAlbumComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Tenth entry, in the native pair form, and the only one whose namespace ends in a
			// library segment. That segment has no link to the "library" type value, which this
			// entry's type list does not contain.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "cscom");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.library");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						// The Android simple name CsComponent and the iOS name CSComponent differ
						// only in the case of one letter, so an exact string comparison between
						// them fails.
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.cs.CsComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "CSComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Eleventh entry, in the native pair form; the fifty-seventh entry reuses its
			// namespace. Its iOS class string, PBL_RankingList, does not end in Component, unlike
			// the Android simple name RankingComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "pblrankinglist");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.pbl");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.ranking.RankingComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "PBL_RankingList");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twelfth entry, in the native pair form. The iOS class string equals the Android
			// class's last segment exactly, "BackpackComponent". Stack depth returns to one when
			// the block ends.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "backpack");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.backpacksystem.activity.BackpackComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "BackpackComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirteenth entry, in the native pair form. Here too the iOS class string equals the
			// Android simple name, "RedEnvelopeComponent", and the type list is native-ios then
			// native-android.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "redenvelope");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.module_redenvelope.RedEnvelopeComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "RedEnvelopeComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The fourteenth entry repeats the third entry's shape: an empty "class" string in
			// both native sections and a three-value type list with "library" in the middle. The
			// entry map still has four keys, hence capacity 4.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "flashchat");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					// Capacity 3 matches the three adds below, so the list does not grow.
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The fifteenth entry has only an iOS section, so the entry capacity is 3, for
			// component, native-ios and type. Its type list is native-ios then library, with no
			// native-android value. That matches the absence of a native-android key in this
			// entry.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "mui-hybridwebcontroller");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						// Empty class string, as in every iOS-only entry in this method.
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					// Capacity 2 for the two type values; this entry's list has no native-android
					// value.
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixteenth entry, in the native pair form. The iOS class string LBSComponent differs
			// from the Android simple name in more than case, so the two strings cannot be
			// converted into each other mechanically.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "lbs");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.social.lbs.component.LbsCompontent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "LBSComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Seventeenth entry, in the native pair form. The iOS class string and the Android
			// simple name are identical, "QRCodeComponent"; the type list is native-ios then
			// native-android.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "qr-code");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.qrcode.module.QRCodeComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "QRCodeComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Eighteenth entry, in the native pair form. Its namespace is shared with the
			// fifty-fourth entry and no other. The iOS class string uses a lower-case prefix with
			// an underscore, while the Android simple name is plain ExamComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "e-exam");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.hy");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.ele.exam.ExamComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "elearn_examComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Nineteenth entry, in the native pair form. The iOS string SocialShareComponent adds
			// a prefix to the Android simple name ShareComponent. Keys iterate component,
			// native-android, native-ios, type.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "socialShare");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.socialshare.config.ShareComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "SocialShareComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twentieth entry, in the native pair form. The iOS class string and the Android
			// simple name match exactly, "NewsComponent".
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "news");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.social.component.news.NewsComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "NewsComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-first entry, in the native pair form. IMComponent on Android and IMSComponent
			// on iOS differ by one letter, so a lookup keyed by one string does not match the
			// other.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "im");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.module_im.appFactoryComponent.IMComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "IMSComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-second entry, in the native pair form. The fifty-sixth, sixtieth and
			// sixty-sixth entries share its namespace. Its iOS class MeetYouComponent has no
			// textual link to the Android simple name PhotoMeetComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "photomeet");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.photomeet.PhotoMeetComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "MeetYouComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The twenty-third entry has empty class strings in both native sections and a
			// three-value type list with library in the middle. This is the shape of the third and
			// fourteenth entries; entry capacity stays 4.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "audiorecordingview");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-fourth entry, in the native pair form. The iOS name ElearnActComponent and
			// the Android simple name EleActComponent differ in their middle letters.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearning-act");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.ele.act.EleActComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearnActComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-fifth entry, in the native pair form. The iOS class string equals the Android
			// simple name, "WalletComponent".
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "wallet");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.star.wallet.base.WalletComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "WalletComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-sixth entry, in the native pair form. Its class strings,
			// CoinCertificateComponent and elearn_couponComponent, share nothing but the Component
			// suffix, so neither can be derived from the other.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearning-coin-certificate");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "elearn_couponComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-seventh entry, in the native pair form. The Android simple name
			// ActiveComponent and the iOS name ActivityComponent are close but not equal.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "activity");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdf.activityui.ActiveComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ActivityComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-eighth entry, in the native pair form. The iOS class string and the Android
			// simple name match, "ForumComponent".
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "forum");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.forum.ForumComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ForumComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Twenty-ninth entry, in the native pair form, with unrelated class names
			// NetdiskComponent and YunPanComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "netdisk");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.sdp.netdisk.NetdiskComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "YunPanComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirtieth entry, in the native pair form. The iOS class string and the Android
			// simple name are both "VoteComponent". The thirty-eighth entry's Android class also
			// ends in VoteComponent but sits in a different package, so only the full qualified
			// strings tell the two apart.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "vote");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.voteui.VoteComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "VoteComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The thirty-first entry is the second local-h5 entry and is built like the eighth. It
			// has entry capacity 3, a four-key section under "local-h5" held in a local named for
			// native-android, and a one-value type list.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "h5-notice");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(4);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("local-h5", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("build_time", 1498724299793l);
						// As in the eighth entry, the trailing segments of the host path repeat
						// namespace, name, section key and build_time. All four must change
						// together to stay consistent.
						_map_comp_comp_native_android_comp.put("host", "http://packages.example/v0.1/static/release_package_repository/nsqnst/android/product/com.nd.sdp.component/h5-notice/local-h5/1498724299793/test");
						_map_comp_comp_native_android_comp.put("npm", "\"@sdp.nd/h5-social-notice\":\"10.9.0-dev\"");
						// Here version is the npm version with the suffix after its hyphen
						// removed, so the two strings are not equal. Nothing in this method
						// derives one from the other; both are literals.
						_map_comp_comp_native_android_comp.put("version", "10.9.0");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(1);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("local-h5");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirty-second entry, in the native pair form. The iOS string uses underscores,
			// Elearn_my_studyComponent, while the Android simple name is camel case,
			// EleMyStudyComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-my-study");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "Elearn_my_studyComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The thirty-third entry is iOS-only, with an empty class string and a type list of
			// native-ios and library. It has the same shape as the fifteenth, and its entry map
			// has capacity 3 for three keys.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "mui-segmentedviewcontroller");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirty-fourth entry, in the native pair form. The Android simple name
			// CompulsoryComponent and the iOS class string share nothing beyond a Compon prefix in
			// their suffixes.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-compulsory-learning-business");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.elearning.compulsorynew.CompulsoryComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearnN_forceComponment");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirty-fifth entry, in the native pair form. The iOS name ELearnOpenCourse2Component
			// carries a digit that the Android simple name OpenCoursesComponent lacks.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "open-courses");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.opencourses.OpenCoursesComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ELearnOpenCourse2Component");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirty-sixth entry, in the native pair form. The iOS name GreenHandGuideComponent
			// extends the Android simple name GuideComponent with a prefix.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "greenhandguide");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.guide.GuideComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "GreenHandGuideComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirty-seventh entry, in the native pair form. The iOS class string ends in Manager,
			// not a Component suffix, while the Android simple name is ConfigsComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearning-configs");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.configs.ConfigsComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearningConfigManager");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Thirty-eighth entry, in the native pair form. It shares its namespace only with the
			// fourth entry, and its Android class ends in VoteComponent like the thirtieth
			// entry's, in another package.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ndvote");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.ndvote.VoteComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "NDVoteComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The thirty-ninth entry is iOS-only, with an empty class string and native-ios plus
			// library in its type list. Its entry map has three keys, hence capacity 3.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "mui-pullrefreshview");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The fortieth entry has the iOS-only library shape again. The other five iOS-only
			// entries all use the social namespace; this one uses the namespace shared by
			// twenty-four entries.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "inputpanel");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-first entry, in the native pair form. The Android simple name
			// CollectionsComponent is plural, while the iOS CollectionComponent is singular.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "collection");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.module_collections.CollectionsComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "CollectionComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-second entry, in the native pair form. Its namespace appears nowhere else in
			// the method, and its iOS class string has a prefix that the Android simple name
			// JsSdkComponent lacks.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "jssdk");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.appfactory");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "APFJavascriptSDKComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-third entry, in the native pair form. Its namespace is used only here: it is
			// the shared component namespace with one extra segment, as are the namespaces of the
			// fifty-third and sixty-third entries.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-fine");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component.fine");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.module.fine.RecommendComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearnFineRecommond2Component");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-fourth entry, in the native pair form. The iOS name ElearnCourse2Component
			// includes a digit, as the thirty-fifth entry's does.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearning-course");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.course.CourseComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearnCourse2Component");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-fifth entry, in the native pair form. AppboxComponent and AppBoxComponent
			// differ only in the case of one letter.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "appbox");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "AppBoxComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-sixth entry, in the native pair form. The iOS class string equals the Android
			// simple name, "LotteryComponent".
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "lottery");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "LotteryComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The forty-seventh entry has empty class strings in both native sections and the
			// three-value type list with library in the middle. The third, fourteenth and
			// twenty-third entries share this shape.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "imagepicker");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-eighth entry, in the native pair form. The iOS name SendFlowerComponent
			// prefixes the Android simple name FlowerComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "flower");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.flower.FlowerComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "SendFlowerComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Forty-ninth entry, in the native pair form. Its class strings, CrashReportComponent
			// and QMComponent, have no textual relation beyond the suffix.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "crashreport");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.component.crashreport.library.component.CrashReportComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "QMComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fiftieth entry, in the native pair form. Its namespace is the parent of this class's
			// own package, and no other entry uses it. Its iOS class string prefixes the Android
			// simple name MainComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "main_component");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.smartcan.appfactory");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.component.MainComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "APFMainComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The fifty-first entry is iOS-only, with an empty class string and native-ios plus
			// library as type values. Its entry map capacity is 3.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "mui-imagecropper");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The fifty-second entry has empty class strings in both native sections and the
			// three-value library type list. It is the last entry of that shape in the method.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "mui-videocontroller");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifty-third entry, in the native pair form. Its namespace is unique to it, and its
			// iOS class string differs from the Android simple name in letter order, not only in
			// case.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "cloud-atlas-component-bussiness");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component.cloudatlas");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "CloudAltasComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifty-fourth entry, in the native pair form. It shares its namespace with the
			// eighteenth entry, and its iOS class string does not end in Component.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearning");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.hy");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.module.mutual.MutualComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ELMUCComplexTab");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifty-fifth entry, in the native pair form. It shares its namespace with the fifth
			// entry, and its Android and iOS class names are unrelated.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "exam-center");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.elearning");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "elearn_assessmentComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifty-sixth entry, in the native pair form. UcComponent and UCComponent differ only
			// in the case of one letter.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "uc_component");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.uc.UcComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "UCComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifty-seventh entry, in the native pair form. It shares its namespace with the
			// eleventh entry, and its iOS class string is all lower case with an underscore.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "pblcomponent");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.pbl");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.pbl.pblcomponent.base.LifeComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "pbl_component");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The fifty-eighth entry is the first whose type list includes library while both
			// native class strings are non-empty; the sixty-ninth is the other. A library type
			// value therefore does not imply any particular class value.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "aggregationsearchcomponent");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "AggregateSearchComponent");
					}
				}
				tmpObjStack.pop();
				{
					// Capacity 3 for native-ios, library and native-android.
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Fifty-ninth entry, in the native pair form. The iOS name ElearnEnroll2Component
			// against the Android simple name EnrollComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "elearn-enroll");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.enroll.EnrollComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearnEnroll2Component");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The sixtieth entry mixes forms. The Android section holds an empty class string and
			// the iOS one a non-empty name, yet the type list has only the two native values and
			// no library, unlike the other entries with an empty Android class.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "common_skin_component");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "CommonSkinComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixty-first entry, in the native pair form. The iOS name PlayingRewardComponent
			// prefixes the Android simple name RewardComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "playingreward");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.android.playingreward.RewardComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "PlayingRewardComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The sixty-second entry is the last iOS-only library entry, built like the fifteenth,
			// with an entry capacity of 3.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(3);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "mui-cordovadeviceapi");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixty-third entry, in the native pair form, with a namespace unique to it. The last
			// segment of its Android class is the bare word Component, distinct only through its
			// package; its iOS class string does not end in Component.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "nd-bbm-component");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component.bbm");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.module.bbm.config.Component");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "bbmComIn");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixty-fourth entry, in the native pair form. The iOS name ENTNoteComponent prefixes
			// the Android simple name NoteComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-note");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.ele.android.note.NoteComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ENTNoteComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixty-fifth entry, in the native pair form. The Android simple name SdkComponent and
			// the iOS class string share no word.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-qa");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.sdp.qa.SdkComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "Elearn_QAComponment");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixty-sixth entry, in the native pair form. It shares its namespace with the
			// twenty-second, fifty-sixth and sixtieth entries. The iOS DAComponent and the Android
			// DataAnalyticsComponent share only the leading D and the suffix.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "data_analysis_component");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "DAComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The sixty-seventh entry is the second react entry, built like the second. It has two
			// two-key react sections with equal build_time and npm values, and react-ios comes
			// first in its type list.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "ele-channel");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_react_android = new LinkedHashMap<>(2);
					tmpObjStack.push(_map_comp_comp_react_android);
					{
						_map_comp_comp.put("react-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_react_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_react_android_comp.put("build_time", 1498724299793l);
						// The Android and iOS sections carry the same npm string literal. As in
						// the second entry, editing one section's value leaves the other
						// unchanged.
						_map_comp_comp_react_android_comp.put("npm", "\"@sdp.nd/el-channel-rn\":\"6.3.11-dev\"");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_react_ios = new LinkedHashMap<>(2);
					tmpObjStack.push(_map_comp_comp_react_ios);
					{
						_map_comp_comp.put("react-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_react_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_react_ios_comp.put("build_time", 1498724299793l);
						_map_comp_comp_react_ios_comp.put("npm", "\"@sdp.nd/el-channel-rn\":\"6.3.11-dev\"");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("react-ios");
						}
						{
							_list_comp_comp_type.add("react-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Sixty-eighth entry, in the native pair form. NdPaymentComponent and
			// NDPaymentComponent differ only in the case of one letter.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "payment");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "NDPaymentComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// The sixty-ninth entry is the second with non-empty class strings on both sides plus
			// a library type value, like the fifty-eighth.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "userinfo-view-single-app");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.sdp.component");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "UserViewComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(3);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("library");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Seventieth entry, in the native pair form, with unrelated Android and iOS class
			// names.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "weibo");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.weibo.WeiboComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "MicroBlogComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Seventy-first entry, in the native pair form. Its namespace is used only here and
			// ends in the same word as its name string.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "video");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.hy.android.video");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.hy.android.video.player.VideoPlayerComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "ElearnVideoComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Seventy-second entry, in the native pair form. The iOS name AppSettingComponent
			// prefixes the Android simple name SettingComponent.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "appsetting");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.setting.guide.SettingComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "AppSettingComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		{
			// Last entry, in the native pair form. Its closing pop leaves the stack holding only
			// the root list, so nothing remains to unwind before the return.
			ArrayList<Object> _list_comp = (ArrayList<Object>)tmpObjStack.peek();
			Map<String, Object> _map_comp = new LinkedHashMap<>(4);
			tmpObjStack.push(_map_comp);
			{
				_list_comp.add(tmpObjStack.peek());
				Map<String, Object> _map_comp_comp = (Map<String, Object>) tmpObjStack.peek();
				Map<String, Object> _map_comp_comp_comp = new LinkedHashMap<>(2);
				tmpObjStack.push(_map_comp_comp_comp);
				{
					_map_comp_comp.put("component", tmpObjStack.peek());
					Map<String, Object> _map_comp_comp_comp_comp = (Map<String, Object>) tmpObjStack.peek();
					_map_comp_comp_comp_comp.put("name", "emotionmall");
					_map_comp_comp_comp_comp.put("namespace", "com.nd.social");

				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_android = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_android);
					{
						_map_comp_comp.put("native-android", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_android_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_android_comp.put("class", "com.nd.module_emotionmall.EmotionMallComponent");
					}
				}
				tmpObjStack.pop();
				{
					Map<String, Object> _map_comp_comp_native_ios = new LinkedHashMap<>(1);
					tmpObjStack.push(_map_comp_comp_native_ios);
					{
						_map_comp_comp.put("native-ios", tmpObjStack.peek());
						Map<String, Object> _map_comp_comp_native_ios_comp = (Map<String, Object>) tmpObjStack.peek();
						_map_comp_comp_native_ios_comp.put("class", "MUIExpressionMallComponent");
					}
				}
				tmpObjStack.pop();
				{
					ArrayList<Object> _map_comp_comp_type = new ArrayList<>(2);
					tmpObjStack.push(_map_comp_comp_type);
					{
						_map_comp_comp.put("type", tmpObjStack.peek());
						ArrayList<Object> _list_comp_comp_type = (ArrayList<Object>)tmpObjStack.peek();
						{
							_list_comp_comp_type.add("native-ios");
						}
						{
							_list_comp_comp_type.add("native-android");
						}
					}
				}
				tmpObjStack.pop();
			}
			tmpObjStack.pop();
		}

		// Returns the root list. The stack still references it, but the stack is local and is
		// dropped when the method ends.
		ArrayList<Object> _ret = _list;
		return _ret;
	}

}
