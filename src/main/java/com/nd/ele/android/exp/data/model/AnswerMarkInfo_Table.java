/*
 * Holds DBFlow's column descriptors for the AnswerMarkInfo table and resolves a column name to its
 * descriptor. The adapter uses these descriptors for its value keys and its primary-key condition.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AnswerMarkInfo_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty, so
   * unknown names throw here just as they do there.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    {if (false) System.out.println(Hack.class);}
    @Override
    public IProperty fromName(String propertyName) {
      return AnswerMarkInfo_Table.getProperty(propertyName);
    }
  };

  public static final LongProperty primary_id = new LongProperty((AnswerMarkInfo.class),  "primary_id");

  public static final Property<String> question_id = new Property<>(AnswerMarkInfo.class,  "question_id");

  public static final Property<String> exam_id = new Property<>(AnswerMarkInfo.class,  "exam_id");

  public static final Property<String> session_id = new Property<>(AnswerMarkInfo.class,  "session_id");

  public static final Property<String> user_id = new Property<>(AnswerMarkInfo.class,  "user_id");

  /**
   * Typed as Boolean for queries, while the adapter stores the value as INTEGER 1 or 0.
   */
  public static final Property<Boolean> mark = new Property<>(AnswerMarkInfo.class,  "mark");

  public AnswerMarkInfo_Table() {
    if (false) System.out.println(Hack.class);
  }

  /**
   * Builds a new array on each call, in schema order, so changing the returned array does not
   * affect these fields.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{primary_id,question_id,exam_id,session_id,user_id,mark};
  }

  /**
   * Quotes the name first, so plain "mark" and backticked "`mark`" both match the backticked
   * cases. Any other name, including another table's column, throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`primary_id`": {
        return primary_id;
      }
      case "`question_id`": {
        return question_id;
      }
      case "`exam_id`": {
        return exam_id;
      }
      case "`session_id`": {
        return session_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`mark`": {
        return mark;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
