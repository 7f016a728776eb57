/*
 * Builds the list of ad orders for an activity and appends it to the given result list. Fixed
 * banner orders for several networks come first. Then one order string is chosen: remote config
 * when enabled, otherwise a stored preference with its "AD_B" array randomly sampled, otherwise a
 * built-in default sequence. Keys in that string with known network prefixes become further
 * orders, and then the helper calls receive the same list and string. A start-time gate and
 * AdFilter then trim the list before it is handed back.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.ads2.AdClassNames
import app.bundle.AdFilter
import app.bundle.AdResultCollector
import app.device.AdWaterfall
import app.log.Logger2
import app.pangle.PangleSdkInitializer
import app.vk.mediation.AdapterClassNames
import ads.AdOrder
import com.zjsoft.admob.AdmobType
import adconfig.AdRequestConfig
import adconfig.AppContext
import strings.StringDecoder
import helpers.AdHelper
import results.ResultList
import inmobi.ads.InMobiInitializer
import remoteconfig.ConfigStore
import remoteconfig.RemoteConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Random

/**
 * Appends to out3 without clearing it, so anything out3 already holds stays ahead of these orders.
 */
public fun loadAds(activity2:Activity, out3:ResultList){

  val logger=Logger2.instance;
  logger.tag(StringDecoder.decode("",""));
  val message=StringDecoder.decode("","");
  val emptyOrder="";
  logger.log(message+"");

  // The collector is passed to AdWaterfall.fill and StringDecoder.addPlatformOrders near the end,
  // and to nothing else here.
  val collector=AdResultCollector();

  // Orders keep insertion order: fixed banners first, then orders from the order string, then
  // whatever the later calls add.
  val orders1= ArrayList<AdOrder>();

  if(!TextUtils.isEmpty("")){
    val config=AdRequestConfig("");
    orders1.add(AdOrder(AdmobType.BANNER,"h",config));
  }//if

  if(!TextUtils.isEmpty("")){
    val config=AdRequestConfig("");
    orders1.add(AdOrder(AdmobType.BANNER,"m",config));
  }//if

  if(!TextUtils.isEmpty("YOUR_AD_MANAGER_BANNER_ID")){
    val config=AdRequestConfig("YOUR_AD_MANAGER_BANNER_ID");
    orders1.add(AdOrder(AdClassNames.bannerAdapterClassName,"r",config));
  }//if

  // The Pangle and InMobi orders are added unconditionally, each with its account identifier in
  // the request extras; the cast assumes extras holds a Bundle.
  val pangleConfig=AdRequestConfig("YOUR_PANGLE_BANNER_ID");
  (pangleConfig.extras as Bundle).putString("app_id","YOUR_PANGLE_APP_ID");
  orders1.add(AdOrder(PangleSdkInitializer.bannerAdapterClassName,"r",pangleConfig));

  val inMobiConfig=AdRequestConfig("YOUR_INMOBI_PLACEMENT_ID");
  (inMobiConfig.extras as Bundle).putString("account_id","");
  orders1.add(AdOrder(InMobiInitializer.BANNER_CLASS_NAME,"r",inMobiConfig));

  if(!TextUtils.isEmpty("")){
    val config=AdRequestConfig("");
    orders1.add(AdOrder(AdmobType.BANNER,"r",config));
  }//if

  if(!TextUtils.isEmpty("YOUR_VK_SLOT_ID")){
    val config=AdRequestConfig("YOUR_VK_SLOT_ID");
    orders1.add(AdOrder(AdapterClassNames.bannerAdapterClassName,"r",config));
  }//if



  val configKey=if(TextUtils.isEmpty(null))"ad_config" else null;
  var adOrder:String?=null;
  // The remote value is used only when ConfigStore enables it. A blank value or any exception from
  // the lookup leaves null, which sends the code to the stored preference.
  if(ConfigStore.isRemoteEnabled(activity2)){
    try{
      adOrder=RemoteConfig.getInstance().getString(configKey,"");
      if(TextUtils.isEmpty(adOrder)){
        adOrder=null;
      }//if
    }catch(exc:Exception){
      exc.printStackTrace();
      adOrder=null;
    }//try
  }else{
    adOrder=null;
  }//if

  if(TextUtils.isEmpty(adOrder)){
    // The "extends_data" preference is the fallback source; an empty result here leads to the
    // default sequence below.
    adOrder=ConfigStore.getPreferences(activity2).getString("extends_data","");
  }//if

  var adOrder1:String?=null;
  if(adOrder!! != ""){
    try{
      // The string must be a JSON object whose "AD_B" field holds an array encoded as a string. If
      // parsing fails or the field is absent, adOrder1 stays null and the default sequence is
      // used. If every entry is dropped, adOrder1 becomes "[]", so the default is skipped and no
      // orders come from the string.
      val jsonObject=JSONObject(adOrder);
      jsonObject.has("AD_B");
      if(jsonObject.has("AD_B")){
        val adB=JSONArray(jsonObject.getString("AD_B"));
        val picked=JSONArray();
        for(i in 0..adB.length()-1){
          // Each entry has its own try, so one malformed entry, such as a non-numeric percent, is
          // skipped without losing the rest.
          try{
            val item=adB.getString(i);
            if(item.contains(":")){
              // "name:percent" entries are kept with that percent chance
              val parts=TextUtils.split(item,":");
              val percent=Integer.parseInt(parts[1].trim { it <= ' ' });
              // nextInt(100)+1 yields 1 to 100, so "x:30" keeps "x" on draws 1 to 30, a 30 in 100
              // chance. A percent of 0 never keeps the entry, and 100 or more always keeps it.
              if(Random().nextInt(100)+1<=percent){
                picked.put(parts[0].trim { it <= ' ' });
              }//if
            }else if(AppContext.isAllowed(activity2,"AD_B",item)){
              picked.put(item);
            }//if
          }catch(exc:Exception){
            exc.printStackTrace();
          }//try
        }//for
        adOrder1=picked.toString();
      }//if
    }catch(exc:Exception){
      exc.printStackTrace();
    }//try
  }//if

  if(adOrder1==null){
    if(!TextUtils.isEmpty(null)){
      adOrder1=null;
    }else{
     // The default sequence is built only when no usable "AD_B" array was found, and its order
     // here is the order passed on.
     val  abcMyAdShowSequenceList=JSONArray();

    // Short keys such as "a-n-h" match none of the prefixes handled below, so they travel only
    // inside the order string given to the later calls.
    abcMyAdShowSequenceList.put("a-n-h");
      abcMyAdShowSequenceList.put("f-n-h");
      try{
        // On Russian-language devices the VK keys go right after the two "-h" entries; an error
        // while reading the locale just leaves them out.
        if(activity2.getResources().getConfiguration().locale.language.equals("ru")){
          // These VK keys have no id suffix after a dash, so the prefix loop below adds no orders
          // for them.
          abcMyAdShowSequenceList.put("vk");
          abcMyAdShowSequenceList.put("vk-nbn");
          abcMyAdShowSequenceList.put("vk-b");
        }//if
      }catch(exc:Exception){
        exc.printStackTrace();
      }//try

      abcMyAdShowSequenceList.put("a-n-m");

      abcMyAdShowSequenceList.put("a-n-r");
      abcMyAdShowSequenceList.put("f-n-r");
      abcMyAdShowSequenceList.put("a-b-h");
      abcMyAdShowSequenceList.put("a-b-m");
      abcMyAdShowSequenceList.put("a-b-r");

      abcMyAdShowSequenceList.put("s");

      adOrder1=abcMyAdShowSequenceList.toString();
    }//if
  }//if
  // From here on, this one string, whether remote, stored or default, drives both prefix loops and
  // every helper call.
  val serverOrder3=adOrder1!!;

  try {
    val adA11 = JSONArray(serverOrder3);
    val l123 = adA11.length();

    // Any JSON error ends this loop at once, but orders added before the error stay in the list.
    for (i in 0..l123-1) {
      val adKey = adA11.getString(i);
      // Every prefix ends with a dash, so "vk-nb-7" fails the "vk-n-" test and reaches its own
      // branch. replace removes each occurrence of the prefix, so "vk-b-42" yields id "42". A bare
      // "vk-b-" yields an empty id and is skipped. The full key becomes the order's name.
      if(adKey.startsWith("vk-n-",false)){
        val adId5=adKey.replace("vk-n-","");
        if(!TextUtils.isEmpty(adId5)){
          orders1.add(AdOrder(AdapterClassNames.nativeCardAdapterClassName,adKey,AdRequestConfig(adId5)));
        }//if
      }else if(adKey.startsWith("vk-nb-",false)){
        val adId6=adKey.replace("vk-nb-","");
        if(!TextUtils.isEmpty(adId6)){
          orders1.add(AdOrder(AdapterClassNames.nativeAdAdapterClassName,adKey,AdRequestConfig(adId6)));
        }//if
      }else if(adKey.startsWith("vk-nbn-",false)){
        val adId7=adKey.replace("vk-nbn-","");
        if(!TextUtils.isEmpty(adId7)){
          orders1.add(AdOrder(AdapterClassNames.nativeBannerAdapterClassName,adKey,AdRequestConfig(adId7)));
        }//if
      }else if(adKey.startsWith("vk-b-",false)){
        val adId8=adKey.replace("vk-b-","");
        if(!TextUtils.isEmpty(adId8)){
          orders1.add(AdOrder(AdapterClassNames.bannerAdapterClassName,adKey,AdRequestConfig(adId8)));
        }//if
      }else if(adKey.startsWith("vk-i-",false)){
        val adId9=adKey.replace("vk-i-","");
        if(!TextUtils.isEmpty(adId9)){
          orders1.add(AdOrder(AdapterClassNames.interstitialAdapterClassName,adKey,AdRequestConfig(adId9)));
        }//if
      }else if(adKey.startsWith("vk-v-",false)){
        val adId10=adKey.replace("vk-v-","");
        if(!TextUtils.isEmpty(adId10)){
          orders1.add(AdOrder(AdapterClassNames.videoAdapterClassName,adKey,AdRequestConfig(adId10)));
        }//if
      }//if

    }//for
  }catch(exc:JSONException) {

    exc.printStackTrace();
  }//try

  try {
    val jsonA11 = JSONArray(serverOrder3);
    val l1133 = jsonA11.length();
    for (i in 0..l1133-1) {

      val adKey=jsonA11.getString(i)

      if(adKey.contains("".replace("pub",""), ignoreCase=false)){
        // AdMob keys carry the unit id directly. Native kinds add ad_choices_position 1 to the
        // extras, and the plain native kind also sets ban_video to false.
        if(adKey.startsWith("admob-n-",false)){
          val adId=adKey.replace("admob-n-","");
          if(!TextUtils.isEmpty(adId)){
            val config=AdRequestConfig(adId);
            (config.extras as Bundle).putInt("ad_choices_position",1);
            (config.extras as Bundle).putBoolean("ban_video",false);
            orders1.add(AdOrder(AdmobType.NATIVE,adKey,config));
          }//if
        }else if(adKey.startsWith("admob-nb-",false)){
          val adId2=adKey.replace("admob-nb-","");
          if(!TextUtils.isEmpty(adId2)){
            val config=AdRequestConfig(adId2);
            (config.extras as Bundle).putInt("ad_choices_position",1);
            orders1.add(AdOrder(AdmobType.NATIVE_BANNER,adKey,config));
          }//if
        }else if(adKey.startsWith("admob-b-",false)){
          val adId3=adKey.replace("admob-b-","");
          if(!TextUtils.isEmpty(adId3)){
            orders1.add(AdOrder(AdmobType.BANNER,adKey,AdRequestConfig(adId3)));
          }//if
        }else if(adKey.startsWith("admob-i-",false)){
          val adId5=adKey.replace("admob-i-","");
          if(!TextUtils.isEmpty(adId5)){
            orders1.add(AdOrder(AdmobType.INTERSTITIAL,adKey,AdRequestConfig(adId5)));
          }//if
        }else if(adKey.startsWith("admob-v-",false)){
          val adId6=adKey.replace("admob-v-","");
          if(!TextUtils.isEmpty(adId6)){
            orders1.add(AdOrder(AdmobType.VIDEO,adKey,AdRequestConfig(adId6)));
          }//if
        }else if(adKey.startsWith("admob-o-",false)){
          val adId7=adKey.replace("admob-o-","");
          if(!TextUtils.isEmpty(adId7)){
            orders1.add(AdOrder(AdmobType.APP_OPEN,adKey,AdRequestConfig(adId7)));
          }//if
        }else if(adKey.startsWith("am1-n-",false)){
          // "am1-" keys differ from "admob-" keys only because the suffix passes through
          // AdHelper.transform first; an empty transformed id drops the order. For example,
          // "am1-b-abc" hands "abc" to transform.
          val adId8=adKey.replace("am1-n-","");

          val adId9=AdHelper.transform(adId8);

          if(!TextUtils.isEmpty(adId9)){
            val config=AdRequestConfig(adId9);
            (config.extras as Bundle).putInt("ad_choices_position",1);
            (config.extras as Bundle).putBoolean("ban_video",false);
            orders1.add(AdOrder(AdmobType.NATIVE,adKey,config));
          }//if
        }else if(adKey.startsWith("am1-nb-",false)){
          val adId10=adKey.replace("am1-nb-","");

          val adId11=AdHelper.transform(adId10);

          if(!TextUtils.isEmpty(adId11)){
            val config=AdRequestConfig(adId11);
            (config.extras as Bundle).putInt("ad_choices_position",1);
            orders1.add(AdOrder(AdmobType.NATIVE_BANNER,adKey,config));
          }//if
        }else if(adKey.startsWith("am1-b-",false)){
          val adId12=adKey.replace("am1-b-","");

          val adId13=AdHelper.transform(adId12);

          if(!TextUtils.isEmpty(adId13)){
            orders1.add(AdOrder(AdmobType.BANNER,adKey,AdRequestConfig(adId13)));
          }//if
        }else if(adKey.startsWith("am1-i-",false)){
          val adId14=adKey.replace("am1-i-","");

          val adId15=AdHelper.transform(adId14);

          if(!TextUtils.isEmpty(adId15)){
            orders1.add(AdOrder(AdmobType.INTERSTITIAL,adKey,AdRequestConfig(adId15)));
          }//if
        }else if(adKey.startsWith("am1-v-",false)){
          val adId16=adKey.replace("am1-v-","");

          val adId17=AdHelper.transform(adId16);

          if(!TextUtils.isEmpty(adId17)){
            orders1.add(AdOrder(AdmobType.VIDEO,adKey,AdRequestConfig(adId17)));
          }//if
        }else if(adKey.startsWith("am1-o-",false)){
          val adId18=adKey.replace("am1-o-","");

          val adId19=AdHelper.transform(adId18);

          if(!TextUtils.isEmpty(adId19)){
            orders1.add(AdOrder(AdmobType.APP_OPEN,adKey,AdRequestConfig(adId19)));
          }//if
        }//if
      }//if

    }//for
  }catch(exc:JSONException) {

    exc.printStackTrace();
  }//try


  // All three calls get the same list and order string and run in this order, after the
  // prefix-based orders are in place.
  AdWaterfall.fill(activity2,orders1,serverOrder3,collector);

  StringDecoder.addPlatformOrders(activity2,orders1,serverOrder3,collector);

  AdHelper.addOrders(activity2,orders1,serverOrder3);

  if(TextUtils.isEmpty("")){
    var dtime=0L;
    try{
      // The resource integer is scaled by 10,000 into a millisecond timestamp: a value of 5 gives
      // 50,000 ms, long past, so nothing is cleared. If reading the resource throws, dtime stays 0
      // and the gate never clears the list.
      dtime=activity2.resources.getInteger(2131427332)*10000L
    }catch(exc2:Exception){
      exc2.printStackTrace();
    }//try

    // no ads are ordered before the configured start time
    if(dtime>System.currentTimeMillis()){
      // Clearing happens before AdFilter runs, so in that case the filter receives an empty list.
      orders1.clear()
    }//if

    AdFilter.filter(serverOrder3,orders1);
  }else{
    val extra3=JSONArray();

    try{
      val cj=JSONArray("");
      val cjl=cj.length();
      for(i in 0 .. cjl-1){
        val platform:String=cj.getString(i)
        AdHelper.appendName(serverOrder3,platform,extra3);
      }//for
    }catch(exc:Exception){
      exc.printStackTrace();
    }//try
    val limitOrder:String=if (extra3.length()>0)extra3.toString() else emptyOrder
    AdFilter.filter(limitOrder,orders1);
  }//if

  // orders1 is appended exactly as it stands after the gate and filter.
  out3.addAll(orders1)
}//loadAds
