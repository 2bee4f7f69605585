/*
 * Collects string key/value parameters through chained calls that each return the same builder.
 * The int, long, boolean and String overloads turn their value into a string and pass it to the
 * three-argument appendParam, which cleans it with a ParamRule before storing it. The map overload
 * copies entries in directly. The object overload serializes with Gson first. builder() hands back
 * the map the builder keeps writing to.
 */
package com.ss.android.ugc.tools.mob;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class EventMapBuilder {

  /**
   * Keys are unique, so appending an existing key overwrites its earlier value.
   */
  private Map<String, String> params;

  public EventMapBuilder(){
    params = new HashMap<String, String>();
  }


  public static EventMapBuilder newBuilder(){
    return new EventMapBuilder();
  }


  public EventMapBuilder appendParam(String key, int param) {
    return appendParam(key, String.valueOf(param), EventMapBuilder.ParamRule.DEFAULT);
  }

  public EventMapBuilder appendParamIf(String key, int param, boolean isAppend) {

     if(!isAppend){
        return  this;
     }

     return appendParam(key, param);
  }

  public EventMapBuilder appendParam(String key, boolean param) {
    return appendParam(key, String.valueOf(param), EventMapBuilder.ParamRule.DEFAULT);
  }

  public EventMapBuilder appendParam(String key, long param) {
    return appendParam(key, String.valueOf(param), EventMapBuilder.ParamRule.DEFAULT);
  }

  public EventMapBuilder appendParam(Map<? extends String, ? extends String> param) {
    if(param != null){
      // putAll skips every ParamRule, so values are stored exactly as given, including null or
      // "null".
      params.putAll(param);
    }
    return this;
  }

  public EventMapBuilder appendParam(String key, String param, EventMapBuilder.ParamRule rule) {
    params.put(key, rule.normalize(param));
    return this;
  }

  public EventMapBuilder appendParam(String key, String param) {
    return appendParam(key, param, EventMapBuilder.ParamRule.DEFAULT);
  }

  /**
   * A null object adds nothing; otherwise its Gson JSON text is stored under the given key.
   */
  public EventMapBuilder appendParam(String json,Object oj) {
    if(oj != null){
      appendParam(json,new Gson().toJson(oj));
    }
    return this;
  }

  /**
   * The returned map is the live field, so later appends still show up in it.
   */
  public Map<String, String> builder(){
    return params;
  }


  public interface ParamRule{
    ParamRule DEFAULT = new ParamRule() {
      public String normalize(String param) {
        // null, "" and the literal "null" all become "", e.g. appendParam("k", (String) null)
        // stores "".
        if (!TextUtils.isEmpty(param) && !"null".equals(param)) {
          return param;
        }
        return "";
      }
    };

    ParamRule ID = new ParamRule() {
      public String normalize(String param) {
        // Like DEFAULT, but "0" also becomes "", e.g. appendParam("id", "0", ID) stores "".
        if (!TextUtils.isEmpty(param) && !"null".equals(param) && !"0".equals(param)) {
          return param;
        }
        return "";
      }
    };

    public abstract String normalize(String param);
  }

}
