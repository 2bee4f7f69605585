/*
 * Implements the scan, search and aggregate APIs on the Kotlin side and bridges the app to a
 * native engine through JNI wrapper types. init must run first: it keeps the application context,
 * loads the native libraries, copies a search model out of the app assets, builds the native
 * Config with a model graph chosen by c3ModelType, creates the delegate helpers and registers them
 * with the engine, then creates the shared Scan. Most public calls afterwards forward to that
 * Scan. The synchronous ones fail with IllegalStateException when it is null, while the ones
 * launched on Dispatchers.IO do nothing. release deletes the native-backed objects that init
 * built.
 */
package com.bytedance.ilasdk.internal

import android.content.Context
import android.util.Log

import com.bytedance.ilasdk.AggregateApi
import com.bytedance.ilasdk.AggregateFinish
import com.bytedance.ilasdk.ILAConfig
import com.bytedance.ilasdk.ILogger
import com.bytedance.ilasdk.ScanApi
import com.bytedance.ilasdk.ScanFinish
import com.bytedance.ilasdk.ScanProgress
import com.bytedance.ilasdk.ScanTaskParams
import com.bytedance.ilasdk.SearchApi
import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.Config
import com.bytedance.ilasdk.jni.DeviceInfo
import com.bytedance.ilasdk.jni.FaceVector
import com.bytedance.ilasdk.jni.ILASDKDouyin
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.MomentConfigVector
import com.bytedance.ilasdk.jni.MomentOrderType
import com.bytedance.ilasdk.jni.MomentVector
import com.bytedance.ilasdk.jni.PermissionState
import com.bytedance.ilasdk.jni.Scan
import com.bytedance.ilasdk.jni.ScanBeautifyDelegate
import com.bytedance.ilasdk.jni.StringAssetMap
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringScanResultVectorMap
import com.bytedance.ilasdk.jni.StringStringMap
import com.bytedance.ilasdk.jni.StringVector
import com.bytedance.ilasdk.jni.TagType
import com.bytedance.ilasdk.jni.TagVector
import com.bytedance.librarian.Librarian

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * As an object, it has one instance and one set of fields for the whole process; each call to init
 * assigns fresh objects to those fields.
 */
internal object ILASDKImpl : ScanApi, SearchApi, AggregateApi {

    private const val TAG = "ILASDK"
    /**
     * All three accessors return this same singleton, so the state set by init is shared by the
     * scan, search and aggregate views.
     */
    fun scanApi(): ScanApi = this
    fun searchApi(): SearchApi = this
    fun aggregateApi(): AggregateApi = this

    /**
     * Set from config.context.applicationContext at the start of init; reading it earlier, through
     * context or any method below, throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    internal val context: Context get() = appContext

    /**
     * Created in initDelegates and handed to the engine as its logger delegate; only this object
     * can assign it.
     */
    internal var logger: Logger? = null
        private set
    /**
     * Null until initScan, and stays null when the engine returns no Scan; methods that use
     * checkNotNull(scan) then throw, while beginScan, downloadModels and aggregate skip the call.
     */
    internal var scan: Scan? = null

    /**
     * Set by copySearchModels even when the copy fails, and read by initConfig for
     * search_model_path_, so copySearchModels must run first.
     */
    private var searchModelsPath: String? = null

    /**
     * Both receive the calls forwarded by onEventV3 and monitorStatusAndEvent, which do nothing
     * while these are null.
     */
    private var teaHelper: TeaHelper? = null
    private var monitorHelper: MonitorHelper? = null
    /**
     * assetCmp, assetHelper, decoder and extractFrameStrategy are attached to every Scan made by
     * initScan or createScan, whereas modelManager is passed to CreateScan itself and also answers
     * modelVerify.
     */
    private var assetCmp: AssetComparator? = null
    private var assetHelper: AssetHelper? = null
    private var decoder: Decoder? = null
    private var extractFrameStrategy: ExtractFrameStrategy? = null
    private var modelManager: ModelManager? = null
    private var networkHelper: NetworkHelper? = null
    /**
     * Native Config built by initConfig; CreateScan receives this, not the ILAConfig given to
     * init, and release deletes it.
     */
    private var config: Config? = null

    /**
     * Loaded by loadLibraries in array order, wcdb before ILASDK.
     */
    private val libraries = arrayOf("wcdb", "ILASDK")

    /**
     * Copies the js_clip128_v1.0.model asset into the search workspace directory, which initConfig
     * then passes to the engine as search_model_path_.
     */
    private fun copySearchModels() {
        searchModelsPath = PathUtils.getWorkSpace("search")
        // Any failure, such as a missing asset or an unwritable directory, is logged and
        // swallowed, so init carries on and the directory may lack the file.
        runCatching {
            appContext.applicationContext.assets.open("js_clip128_v1.0.model").use { input ->
                FileOutputStream(File(searchModelsPath, "js_clip128_v1.0.model")).use {
                    // FileOutputStream opens without append, so a copy left by an earlier init is
                    // overwritten rather than extended; use closes both streams even when the copy
                    // throws.
                    input.copy(it)
                }
            }
        }.onFailure {
            Log.e(TAG, "copySearchModels failed!!!, message: ${it.message}")
        }
    }

    /**
     * Translates ILAConfig into the native Config field by field, then picks one of four model
     * graph JSON strings for ModelType.kNodeHubC3_300 according to c3ModelType.
     */
    private fun initConfig(config: ILAConfig) {
        // Inside apply, config names the ILAConfig parameter, not the property being assigned,
        // because the parameter shadows it; algorithmScene is the constructor argument, and the
        // other settings are plain field copies.
        this.config = Config(config.algorithmScene).apply {
            app_id_ = config.appId
            app_name_ = config.appName
            app_version_ = config.appVersion
            device_id_ = config.deviceId
            device_name_ = config.deviceName
            device_type_ = config.deviceType
            is_rough = config.extractVideoIsRough
            cv_thread_num_ = config.cvThreadNum
            decode_queue_length_ = config.decodeQueueLength
            video_max_frame_ = config.videoMaxFrame
            frame_height_ = config.videoFrameHeight
            frame_width_ = config.videoFrameWidth
            // getDatabasePath("foo") is used only for its parent, the app's database directory, so
            // the file name never matters; a trailing separator is appended, as it is for
            // search_model_path_.
            db_path_ = context.getDatabasePath("foo").parentFile?.canonicalPath + File.separator
            // Reads searchModelsPath, which copySearchModels sets just before init calls this
            // method.
            search_model_path_ = searchModelsPath + File.separator
            auto_trigger_scan_ = config.autoTriggerScan
            model_cache_dir_ = config.modelCacheDir
            enable_strategy_ = config.enableStrategy
            is_online_ = config.isOnline
            license_path_ = config.licensePath

            // Values 1, 2 and 3 select the three variant graphs below, and any other value,
            // including 0, falls to the else graph. All four describe the same chain, input to
            // ImageTransform to NodeHubToTensor to Inference_c300 to
            // ClassificationPostProcess_c300, at 224 by 224 with num_classes 251, and they differ
            // only in model and inference settings.
            if (config.c3ModelType == 1) {
                // The graph for 1 names the model nodehub_c3_300_ilasdk_gpu with forward_type 1,
                // and converts data with rtype 5, alpha 0.015625 and beta -2.
                setModelBachGraph(
                    ModelType.kNodeHubC3_300,
                    "{\"version\":\"1.0\",\"mode\":2,\"nodes\":[{\"name\":\"input\",\"type\":\"imageProducer\"},{\"name\":\"ImageTransform\",\"type\":\"nh_image_transform\",\"config\":{\"keyMaps\":{\"intParam\":{\"data_convert_rtype\":5,\"cvt_color_code\":1,\"resize_width\":224,\"resize_height\":224},\"floatParam\":{\"data_convert_beta\":-2,\"data_convert_alpha\":0.015625},\"stringParam\":{\"transforms\":\"cvt_color:resize:data_convert\"}}}},{\"name\":\"NodeHubToTensor\",\"type\":\"nh_convert_to_tensor\",\"config\":{\"keyMaps\":{\"intParam\":{},\"floatParam\":{},\"stringParam\":{}}}},{\"name\":\"Inference_c300\",\"type\":\"nh_inference\",\"config\":{\"keyMaps\":{\"intParam\":{\"output_convert\":1,\"data_format\":1,\"num_thread\":2,\"forward_type\":1},\"floatParam\":{},\"stringParam\":{\"output_names\":\"output\",\"model_name\":\"nodehub_c3_300_ilasdk_gpu\"}}}},{\"name\":\"ClassificationPostProcess_c300\",\"type\":\"nh_classification\",\"config\":{\"keyMaps\":{\"intParam\":{\"num_classes\":251,\"do_soft_max\":2,\"sort_by_threshold\":1,\"feature_mode\":0,\"feature_dim\":1280},\"floatParam\":{},\"stringParam\":{\"output_names\":\"output\",\"feature_name\":\"feature_mix_layer.0\",\"class_labels\":\"98_Shoes,155_Sunglasses,1089_Dress,687_miniskirt,1972_kimono,1098_Uniforms,1277_Hanfu_photo,1975_underwear,696_Swimsuit,2420_Wedding_dress,595_Ethnic_customs,1903_cheongsam,1898_physical_education,1141_Yoga,LuYing_c2,Ski_c2,1565_Mountaineering,Swimming_c2,PaoBu_c2,537_Dancer,156_Halloween,1560_Christmas,1300_Party,1036_birthday,jiehunzhao_c2,1362_new_Year,Graduation_c2,312_Military_training,1647_concert,2423_Cosplay,1057_shopping,701_reading,956_Holding_hands,1920_Performance,Card_game_c2,shineijiudianjucan_c2,selfie_c1_c2,672_Family_photography,QinZiSheYing_c2,group_c1_c2,yinger_c2,ertong_c2,2143_Old_man,1248_crowd,1536_Two,2252_alone,2001_student,1072_Pregnant_woman,desert_c2,hill_c1_c2,mountain_snowy_c2,Cave_c2,moutain_path_c2,1714_Terraced_field,formal_garden_c2,farm_c2,lawn_c2,1276_jungle,2107_Flower_sea,islet_c2,1215_Underwater,lake_c1_c2,ocean_c2,2125_pond,1031_Water_droplets,creek_c2,2220_waterfall,2023_reef,beach_c1_c2,2584_sky,2397_Galaxy,1044_lightning,2568_Sunset,1550_rainbow,2358_Cloud_sea,2265_Blue_sky_and_white_clouds,1570_dark_clouds,2259_moon,nightscape_c1_c2,2002_Fireworks,Bonfire_c2,1257_Neon,1235_Rainy_day,xuejing_c2,2408_fog,flower_c1_c2,tree_c1_c2,1636_tulip,1872_sunflower,132_cactus,2461_Lotus,2482_Cherry_blossoms,950_Rose,670_lavender,885_Dandelion,1911_ginkgo,1612_reed,DuoRouZhiWu_c2,2172_Rape_flower,1840_Potted_plant,2077_Maple_leaf,mianshi_c2,zhongcan_c2,hotpot_c2,Americal_Fast_Food_c2,HaiXian_c2,grill_c2,sushi_c2,ShaLa_c2,snacks_c2,2201_dessert,cake_c2,fruit_c2,drink_c2,bread_new,1544_bookstore,1625_restaurant,446_hospital,1863_bar,1541_the_mall,2244_school,shiwaiyoulechagn_c2,carrousel_c2,park_c2,1434_Site,1504_Ferris_wheel,fountain_c2,1597_CBD,street_c1_c2,food_court_c2,1411_Interior_design,amusement_arcade_c2,ktv_c2,movie_theater_c2,1029_playground,soccer_field_c2,badminton_indoor_c2,Snooker_c2,golf_course_c2,baseball_c2,basketball_court_indoor_c2,tennis_outdoor_c2,Swimming_c2,gymnasimum_c2,ruin_c2,1719_Royal_palace,Tower_c2,Stele_c2,gujianzhu_c2,1441_castle,WesternArch_c2,statue_c1_c2,xiangcunjianzhu_c2,1693_bicycle,1402_motorcycle,2239_Traffic_flow,car_c1_c2,1615_Bus,2225_aircraft,1421_Ship,2314_subway,subway_platform,GaoTie_c2,911_Light_Rail,train_station_c2,bridge_c2,ZhanDao_c2,2387_road,1657_doll,sr_camera_c2,502_guitar,1060_book,1457_Crafts,screen_c2,tv_c2,mobilephone_c2,Pc_game_c2,2098_Anime,scrawl_mark_c2,823_calligraphy,725_sketch,bankcard_c2,card_data_c2,qrcode_c2,text_c1_c2,puzzle_c2,solidcolor_bg_c2,585_Jellyfish,204_goldfish,Tortoise_c2,KingPenguin_c2,2452_bird,Peacock_c2,cat_c1_c2,dog_c1_c2,1132_monkey,399_deer,Panda_c2,184_sheep,327_camel,1628_horse,415_Cattle,Tiger_c2,Giraffe_c2,Hamster_c2,Elepant_c2,Pig_c2,rabbit_c2,riding,silhouette,fishing,horse_riding,Self_driving,skateboard,Frisbee,karting,diving,paddle,shooting,surf,skate,roller_skating,parachute,archery,rock_climbing,fencing,lion,traffic_jam,highway_bridge,truck,avenue,highway,business_card,family_book,sunset,receipt,passport,sunrise,cityscape,vehicle_license,driving_license,landmark,tunnel,smile,panshanlu,sing,cloud_fog,walkway,certificate,phone,document\",\"class_thresholds\":\"0.89,0.72,0.95,0.89,0.88,0.95,0.9,0.75,0.95,0.95,0.73,0.84,0.75,0.82,0.73,0.9,0.74,0.95,0.95,0.93,0.89,0.95,0.78,0.78,0.95,0.95,0.95,0.65,0.95,0.95,0.95,0.94,0.82,0.86,0.93,0.74,0.71,0.87,0.92,0.77,0.81,0.86,0.76,0.67,0.8,0.78,0.92,0.85,0.76,0.82,0.69,0.91,0.95,0.65,0.89,0.88,0.88,0.83,0.74,0.65,0.68,0.91,0.79,0.94,0.67,0.95,0.95,0.88,0.94,0.76,0.65,0.65,0.86,0.65,0.7,0.95,0.95,0.67,0.79,0.65,0.65,0.95,0.95,0.76,0.95,0.65,0.92,0.65,0.65,0.74,0.81,0.74,0.7,0.65,0.65,0.65,0.9,0.65,0.86,0.65,0.69,0.88,0.86,0.77,0.65,0.94,0.89,0.65,0.94,0.82,0.79,0.94,0.78,0.83,0.95,0.79,0.85,0.65,0.95,0.9,0.88,0.9,0.65,0.89,0.81,0.65,0.65,0.87,0.95,0.93,0.81,0.65,0.65,0.93,0.85,0.9,0.81,0.65,0.76,0.81,0.91,0.91,0.92,0.67,0.9,0.95,0.75,0.65,0.78,0.92,0.65,0.82,0.9,0.92,0.95,0.84,0.65,0.65,0.65,0.65,0.88,0.84,0.77,0.69,0.95,0.88,0.74,0.88,0.89,0.74,0.65,0.95,0.95,0.9,0.79,0.69,0.94,0.8,0.65,0.65,0.87,0.65,0.65,0.65,0.75,0.86,0.82,0.65,0.74,0.65,0.65,0.71,0.65,0.72,0.9,0.65,0.65,0.65,0.94,0.65,0.95,0.68,0.65,0.65,0.65,0.65,0.65,0.65,0.9,0.85,0.9,0.9,0.9,1,1,0.9,0.9,0.9,0.9,0.9,0.9,0.9,0.9,1,0.9,0.9,0.79,0.79,0.92,0.49,0.72,0.82,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,1,0.79,0.67,0.34,0.67,0.43,0.55,0.67,0.67,0.67\"}}}}],\"links\":[{\"fromNode\":\"input\",\"fromIndex\":0,\"toNode\":\"ImageTransform\",\"toIndex\":0},{\"fromNode\":\"ImageTransform\",\"fromIndex\":0,\"toNode\":\"NodeHubToTensor\",\"toIndex\":0},{\"fromNode\":\"NodeHubToTensor\",\"fromIndex\":0,\"toNode\":\"Inference_c300\",\"toIndex\":0},{\"fromNode\":\"Inference_c300\",\"fromIndex\":0,\"toNode\":\"ClassificationPostProcess_c300\",\"toIndex\":0}]}"
                )
            } else if (config.c3ModelType == 2) {
                // The graph for 2 matches the one for 1 except for the model
                // nodehub_c3_300_ilasdk_gpu_big and one class threshold near the end of the list,
                // 0.69 where the graph for 1 has 0.79; this string, like the next two, begins and
                // ends with a space.
                setModelBachGraph(
                    ModelType.kNodeHubC3_300,
                    " {\"version\":\"1.0\",\"mode\":2,\"nodes\":[{\"name\":\"input\",\"type\":\"imageProducer\"},{\"name\":\"ImageTransform\",\"type\":\"nh_image_transform\",\"config\":{\"keyMaps\":{\"intParam\":{\"data_convert_rtype\":5,\"cvt_color_code\":1,\"resize_width\":224,\"resize_height\":224},\"floatParam\":{\"data_convert_beta\":-2,\"data_convert_alpha\":0.015625},\"stringParam\":{\"transforms\":\"cvt_color:resize:data_convert\"}}}},{\"name\":\"NodeHubToTensor\",\"type\":\"nh_convert_to_tensor\",\"config\":{\"keyMaps\":{\"intParam\":{},\"floatParam\":{},\"stringParam\":{}}}},{\"name\":\"Inference_c300\",\"type\":\"nh_inference\",\"config\":{\"keyMaps\":{\"intParam\":{\"output_convert\":1,\"data_format\":1,\"num_thread\":2,\"forward_type\":1},\"floatParam\":{},\"stringParam\":{\"output_names\":\"output\",\"model_name\":\"nodehub_c3_300_ilasdk_gpu_big\"}}}},{\"name\":\"ClassificationPostProcess_c300\",\"type\":\"nh_classification\",\"config\":{\"keyMaps\":{\"intParam\":{\"num_classes\":251,\"do_soft_max\":2,\"sort_by_threshold\":1,\"feature_mode\":0,\"feature_dim\":1280},\"floatParam\":{},\"stringParam\":{\"output_names\":\"output\",\"feature_name\":\"feature_mix_layer.0\",\"class_labels\":\"98_Shoes,155_Sunglasses,1089_Dress,687_miniskirt,1972_kimono,1098_Uniforms,1277_Hanfu_photo,1975_underwear,696_Swimsuit,2420_Wedding_dress,595_Ethnic_customs,1903_cheongsam,1898_physical_education,1141_Yoga,LuYing_c2,Ski_c2,1565_Mountaineering,Swimming_c2,PaoBu_c2,537_Dancer,156_Halloween,1560_Christmas,1300_Party,1036_birthday,jiehunzhao_c2,1362_new_Year,Graduation_c2,312_Military_training,1647_concert,2423_Cosplay,1057_shopping,701_reading,956_Holding_hands,1920_Performance,Card_game_c2,shineijiudianjucan_c2,selfie_c1_c2,672_Family_photography,QinZiSheYing_c2,group_c1_c2,yinger_c2,ertong_c2,2143_Old_man,1248_crowd,1536_Two,2252_alone,2001_student,1072_Pregnant_woman,desert_c2,hill_c1_c2,mountain_snowy_c2,Cave_c2,moutain_path_c2,1714_Terraced_field,formal_garden_c2,farm_c2,lawn_c2,1276_jungle,2107_Flower_sea,islet_c2,1215_Underwater,lake_c1_c2,ocean_c2,2125_pond,1031_Water_droplets,creek_c2,2220_waterfall,2023_reef,beach_c1_c2,2584_sky,2397_Galaxy,1044_lightning,2568_Sunset,1550_rainbow,2358_Cloud_sea,2265_Blue_sky_and_white_clouds,1570_dark_clouds,2259_moon,nightscape_c1_c2,2002_Fireworks,Bonfire_c2,1257_Neon,1235_Rainy_day,xuejing_c2,2408_fog,flower_c1_c2,tree_c1_c2,1636_tulip,1872_sunflower,132_cactus,2461_Lotus,2482_Cherry_blossoms,950_Rose,670_lavender,885_Dandelion,1911_ginkgo,1612_reed,DuoRouZhiWu_c2,2172_Rape_flower,1840_Potted_plant,2077_Maple_leaf,mianshi_c2,zhongcan_c2,hotpot_c2,Americal_Fast_Food_c2,HaiXian_c2,grill_c2,sushi_c2,ShaLa_c2,snacks_c2,2201_dessert,cake_c2,fruit_c2,drink_c2,bread_new,1544_bookstore,1625_restaurant,446_hospital,1863_bar,1541_the_mall,2244_school,shiwaiyoulechagn_c2,carrousel_c2,park_c2,1434_Site,1504_Ferris_wheel,fountain_c2,1597_CBD,street_c1_c2,food_court_c2,1411_Interior_design,amusement_arcade_c2,ktv_c2,movie_theater_c2,1029_playground,soccer_field_c2,badminton_indoor_c2,Snooker_c2,golf_course_c2,baseball_c2,basketball_court_indoor_c2,tennis_outdoor_c2,Swimming_c2,gymnasimum_c2,ruin_c2,1719_Royal_palace,Tower_c2,Stele_c2,gujianzhu_c2,1441_castle,WesternArch_c2,statue_c1_c2,xiangcunjianzhu_c2,1693_bicycle,1402_motorcycle,2239_Traffic_flow,car_c1_c2,1615_Bus,2225_aircraft,1421_Ship,2314_subway,subway_platform,GaoTie_c2,911_Light_Rail,train_station_c2,bridge_c2,ZhanDao_c2,2387_road,1657_doll,sr_camera_c2,502_guitar,1060_book,1457_Crafts,screen_c2,tv_c2,mobilephone_c2,Pc_game_c2,2098_Anime,scrawl_mark_c2,823_calligraphy,725_sketch,bankcard_c2,card_data_c2,qrcode_c2,text_c1_c2,puzzle_c2,solidcolor_bg_c2,585_Jellyfish,204_goldfish,Tortoise_c2,KingPenguin_c2,2452_bird,Peacock_c2,cat_c1_c2,dog_c1_c2,1132_monkey,399_deer,Panda_c2,184_sheep,327_camel,1628_horse,415_Cattle,Tiger_c2,Giraffe_c2,Hamster_c2,Elepant_c2,Pig_c2,rabbit_c2,riding,silhouette,fishing,horse_riding,Self_driving,skateboard,Frisbee,karting,diving,paddle,shooting,surf,skate,roller_skating,parachute,archery,rock_climbing,fencing,lion,traffic_jam,highway_bridge,truck,avenue,highway,business_card,family_book,sunset,receipt,passport,sunrise,cityscape,vehicle_license,driving_license,landmark,tunnel,smile,panshanlu,sing,cloud_fog,walkway,certificate,phone,document\",\"class_thresholds\":\"0.89,0.72,0.95,0.89,0.88,0.95,0.9,0.75,0.95,0.95,0.73,0.84,0.75,0.82,0.73,0.9,0.74,0.95,0.95,0.93,0.89,0.95,0.78,0.78,0.95,0.95,0.95,0.65,0.95,0.95,0.95,0.94,0.82,0.86,0.93,0.74,0.71,0.87,0.92,0.77,0.81,0.86,0.76,0.67,0.8,0.78,0.92,0.85,0.76,0.82,0.69,0.91,0.95,0.65,0.89,0.88,0.88,0.83,0.74,0.65,0.68,0.91,0.79,0.94,0.67,0.95,0.95,0.88,0.94,0.76,0.65,0.65,0.86,0.65,0.7,0.95,0.95,0.67,0.79,0.65,0.65,0.95,0.95,0.76,0.95,0.65,0.92,0.65,0.65,0.74,0.81,0.74,0.7,0.65,0.65,0.65,0.9,0.65,0.86,0.65,0.69,0.88,0.86,0.77,0.65,0.94,0.89,0.65,0.94,0.82,0.79,0.94,0.78,0.83,0.95,0.79,0.85,0.65,0.95,0.9,0.88,0.9,0.65,0.89,0.81,0.65,0.65,0.87,0.95,0.93,0.81,0.65,0.65,0.93,0.85,0.9,0.81,0.65,0.76,0.81,0.91,0.91,0.92,0.67,0.9,0.95,0.75,0.65,0.78,0.92,0.65,0.82,0.9,0.92,0.95,0.84,0.65,0.65,0.65,0.65,0.88,0.84,0.77,0.69,0.95,0.88,0.74,0.88,0.89,0.74,0.65,0.95,0.95,0.9,0.79,0.69,0.94,0.8,0.65,0.65,0.87,0.65,0.65,0.65,0.75,0.86,0.82,0.65,0.74,0.65,0.65,0.71,0.65,0.72,0.9,0.65,0.65,0.65,0.94,0.65,0.95,0.68,0.65,0.65,0.65,0.65,0.65,0.65,0.9,0.85,0.9,0.9,0.9,1,1,0.9,0.9,0.9,0.9,0.9,0.9,0.9,0.9,1,0.9,0.9,0.79,0.79,0.92,0.49,0.72,0.82,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,1,0.69,0.67,0.34,0.67,0.43,0.55,0.67,0.67,0.67\"}}}}],\"links\":[{\"fromNode\":\"input\",\"fromIndex\":0,\"toNode\":\"ImageTransform\",\"toIndex\":0},{\"fromNode\":\"ImageTransform\",\"fromIndex\":0,\"toNode\":\"NodeHubToTensor\",\"toIndex\":0},{\"fromNode\":\"NodeHubToTensor\",\"fromIndex\":0,\"toNode\":\"Inference_c300\",\"toIndex\":0},{\"fromNode\":\"Inference_c300\",\"fromIndex\":0,\"toNode\":\"ClassificationPostProcess_c300\",\"toIndex\":0}]} "
                )
            } else if (config.c3ModelType == 3) {
                // The graph for 3 uses the model nodehub_c3_300_ilasdk_dsp with forward_type 2 and
                // inference_engine_type 1, and adds dsp_runtime_path and snpe_lib_path. It names
                // the tensor outputs rather than output in both the inference and classification
                // nodes, and its threshold list matches the one for 2.
                setModelBachGraph(
                    ModelType.kNodeHubC3_300,
                    " {\"version\":\"1.0\",\"mode\":2,\"nodes\":[{\"name\":\"input\",\"type\":\"imageProducer\"},{\"name\":\"ImageTransform\",\"type\":\"nh_image_transform\",\"config\":{\"keyMaps\":{\"intParam\":{\"data_convert_rtype\":5,\"cvt_color_code\":1,\"resize_width\":224,\"resize_height\":224},\"floatParam\":{\"data_convert_beta\":-2,\"data_convert_alpha\":0.015625},\"stringParam\":{\"transforms\":\"cvt_color:resize:data_convert\"}}}},{\"name\":\"NodeHubToTensor\",\"type\":\"nh_convert_to_tensor\",\"config\":{\"keyMaps\":{\"intParam\":{},\"floatParam\":{},\"stringParam\":{}}}},{\"name\":\"Inference_c300\",\"type\":\"nh_inference\",\"config\":{\"keyMaps\":{\"intParam\":{\"output_convert\":1,\"data_format\":1,\"num_thread\":2,\"forward_type\":2,\"inference_engine_type\":1},\"floatParam\":{},\"stringParam\":{\"output_names\":\"outputs\",\"model_name\":\"nodehub_c3_300_ilasdk_dsp\",\"dsp_runtime_path\":\"/data/local/tmp/snpe/dsp\",\"snpe_lib_path\":\"libSnpeWrapper.so\"}}}},{\"name\":\"ClassificationPostProcess_c300\",\"type\":\"nh_classification\",\"config\":{\"keyMaps\":{\"intParam\":{\"num_classes\":251,\"do_soft_max\":2,\"sort_by_threshold\":1,\"feature_mode\":0,\"feature_dim\":1280},\"floatParam\":{},\"stringParam\":{\"output_names\":\"outputs\",\"feature_name\":\"feature_mix_layer.0\",\"class_labels\":\"98_Shoes,155_Sunglasses,1089_Dress,687_miniskirt,1972_kimono,1098_Uniforms,1277_Hanfu_photo,1975_underwear,696_Swimsuit,2420_Wedding_dress,595_Ethnic_customs,1903_cheongsam,1898_physical_education,1141_Yoga,LuYing_c2,Ski_c2,1565_Mountaineering,Swimming_c2,PaoBu_c2,537_Dancer,156_Halloween,1560_Christmas,1300_Party,1036_birthday,jiehunzhao_c2,1362_new_Year,Graduation_c2,312_Military_training,1647_concert,2423_Cosplay,1057_shopping,701_reading,956_Holding_hands,1920_Performance,Card_game_c2,shineijiudianjucan_c2,selfie_c1_c2,672_Family_photography,QinZiSheYing_c2,group_c1_c2,yinger_c2,ertong_c2,2143_Old_man,1248_crowd,1536_Two,2252_alone,2001_student,1072_Pregnant_woman,desert_c2,hill_c1_c2,mountain_snowy_c2,Cave_c2,moutain_path_c2,1714_Terraced_field,formal_garden_c2,farm_c2,lawn_c2,1276_jungle,2107_Flower_sea,islet_c2,1215_Underwater,lake_c1_c2,ocean_c2,2125_pond,1031_Water_droplets,creek_c2,2220_waterfall,2023_reef,beach_c1_c2,2584_sky,2397_Galaxy,1044_lightning,2568_Sunset,1550_rainbow,2358_Cloud_sea,2265_Blue_sky_and_white_clouds,1570_dark_clouds,2259_moon,nightscape_c1_c2,2002_Fireworks,Bonfire_c2,1257_Neon,1235_Rainy_day,xuejing_c2,2408_fog,flower_c1_c2,tree_c1_c2,1636_tulip,1872_sunflower,132_cactus,2461_Lotus,2482_Cherry_blossoms,950_Rose,670_lavender,885_Dandelion,1911_ginkgo,1612_reed,DuoRouZhiWu_c2,2172_Rape_flower,1840_Potted_plant,2077_Maple_leaf,mianshi_c2,zhongcan_c2,hotpot_c2,Americal_Fast_Food_c2,HaiXian_c2,grill_c2,sushi_c2,ShaLa_c2,snacks_c2,2201_dessert,cake_c2,fruit_c2,drink_c2,bread_new,1544_bookstore,1625_restaurant,446_hospital,1863_bar,1541_the_mall,2244_school,shiwaiyoulechagn_c2,carrousel_c2,park_c2,1434_Site,1504_Ferris_wheel,fountain_c2,1597_CBD,street_c1_c2,food_court_c2,1411_Interior_design,amusement_arcade_c2,ktv_c2,movie_theater_c2,1029_playground,soccer_field_c2,badminton_indoor_c2,Snooker_c2,golf_course_c2,baseball_c2,basketball_court_indoor_c2,tennis_outdoor_c2,Swimming_c2,gymnasimum_c2,ruin_c2,1719_Royal_palace,Tower_c2,Stele_c2,gujianzhu_c2,1441_castle,WesternArch_c2,statue_c1_c2,xiangcunjianzhu_c2,1693_bicycle,1402_motorcycle,2239_Traffic_flow,car_c1_c2,1615_Bus,2225_aircraft,1421_Ship,2314_subway,subway_platform,GaoTie_c2,911_Light_Rail,train_station_c2,bridge_c2,ZhanDao_c2,2387_road,1657_doll,sr_camera_c2,502_guitar,1060_book,1457_Crafts,screen_c2,tv_c2,mobilephone_c2,Pc_game_c2,2098_Anime,scrawl_mark_c2,823_calligraphy,725_sketch,bankcard_c2,card_data_c2,qrcode_c2,text_c1_c2,puzzle_c2,solidcolor_bg_c2,585_Jellyfish,204_goldfish,Tortoise_c2,KingPenguin_c2,2452_bird,Peacock_c2,cat_c1_c2,dog_c1_c2,1132_monkey,399_deer,Panda_c2,184_sheep,327_camel,1628_horse,415_Cattle,Tiger_c2,Giraffe_c2,Hamster_c2,Elepant_c2,Pig_c2,rabbit_c2,riding,silhouette,fishing,horse_riding,Self_driving,skateboard,Frisbee,karting,diving,paddle,shooting,surf,skate,roller_skating,parachute,archery,rock_climbing,fencing,lion,traffic_jam,highway_bridge,truck,avenue,highway,business_card,family_book,sunset,receipt,passport,sunrise,cityscape,vehicle_license,driving_license,landmark,tunnel,smile,panshanlu,sing,cloud_fog,walkway,certificate,phone,document\",\"class_thresholds\":\"0.89,0.72,0.95,0.89,0.88,0.95,0.9,0.75,0.95,0.95,0.73,0.84,0.75,0.82,0.73,0.9,0.74,0.95,0.95,0.93,0.89,0.95,0.78,0.78,0.95,0.95,0.95,0.65,0.95,0.95,0.95,0.94,0.82,0.86,0.93,0.74,0.71,0.87,0.92,0.77,0.81,0.86,0.76,0.67,0.8,0.78,0.92,0.85,0.76,0.82,0.69,0.91,0.95,0.65,0.89,0.88,0.88,0.83,0.74,0.65,0.68,0.91,0.79,0.94,0.67,0.95,0.95,0.88,0.94,0.76,0.65,0.65,0.86,0.65,0.7,0.95,0.95,0.67,0.79,0.65,0.65,0.95,0.95,0.76,0.95,0.65,0.92,0.65,0.65,0.74,0.81,0.74,0.7,0.65,0.65,0.65,0.9,0.65,0.86,0.65,0.69,0.88,0.86,0.77,0.65,0.94,0.89,0.65,0.94,0.82,0.79,0.94,0.78,0.83,0.95,0.79,0.85,0.65,0.95,0.9,0.88,0.9,0.65,0.89,0.81,0.65,0.65,0.87,0.95,0.93,0.81,0.65,0.65,0.93,0.85,0.9,0.81,0.65,0.76,0.81,0.91,0.91,0.92,0.67,0.9,0.95,0.75,0.65,0.78,0.92,0.65,0.82,0.9,0.92,0.95,0.84,0.65,0.65,0.65,0.65,0.88,0.84,0.77,0.69,0.95,0.88,0.74,0.88,0.89,0.74,0.65,0.95,0.95,0.9,0.79,0.69,0.94,0.8,0.65,0.65,0.87,0.65,0.65,0.65,0.75,0.86,0.82,0.65,0.74,0.65,0.65,0.71,0.65,0.72,0.9,0.65,0.65,0.65,0.94,0.65,0.95,0.68,0.65,0.65,0.65,0.65,0.65,0.65,0.9,0.85,0.9,0.9,0.9,1,1,0.9,0.9,0.9,0.9,0.9,0.9,0.9,0.9,1,0.9,0.9,0.79,0.79,0.92,0.49,0.72,0.82,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,1,0.69,0.67,0.34,0.67,0.43,0.55,0.67,0.67,0.67\"}}}}],\"links\":[{\"fromNode\":\"input\",\"fromIndex\":0,\"toNode\":\"ImageTransform\",\"toIndex\":0},{\"fromNode\":\"ImageTransform\",\"fromIndex\":0,\"toNode\":\"NodeHubToTensor\",\"toIndex\":0},{\"fromNode\":\"NodeHubToTensor\",\"fromIndex\":0,\"toNode\":\"Inference_c300\",\"toIndex\":0},{\"fromNode\":\"Inference_c300\",\"fromIndex\":0,\"toNode\":\"ClassificationPostProcess_c300\",\"toIndex\":0}]} "
                )
            } else {
                // The default graph uses the model nodehub_c3_300_ilasdk with forward_type 0 and
                // converts data with rtype 3, alpha 1 and beta -128; its threshold list matches
                // the one for 1.
                setModelBachGraph(
                    ModelType.kNodeHubC3_300,
                    " {\"version\":\"1.0\",\"mode\":2,\"nodes\":[{\"name\":\"input\",\"type\":\"imageProducer\"},{\"name\":\"ImageTransform\",\"type\":\"nh_image_transform\",\"config\":{\"keyMaps\":{\"intParam\":{\"data_convert_rtype\":3,\"cvt_color_code\":1,\"resize_width\":224,\"resize_height\":224},\"floatParam\":{\"data_convert_beta\":-128,\"data_convert_alpha\":1},\"stringParam\":{\"transforms\":\"cvt_color:resize:data_convert\"}}}},{\"name\":\"NodeHubToTensor\",\"type\":\"nh_convert_to_tensor\",\"config\":{\"keyMaps\":{\"intParam\":{},\"floatParam\":{},\"stringParam\":{}}}},{\"name\":\"Inference_c300\",\"type\":\"nh_inference\",\"config\":{\"keyMaps\":{\"intParam\":{\"output_convert\":1,\"data_format\":1,\"num_thread\":2,\"forward_type\":0},\"floatParam\":{},\"stringParam\":{\"output_names\":\"output\",\"model_name\":\"nodehub_c3_300_ilasdk\"}}}},{\"name\":\"ClassificationPostProcess_c300\",\"type\":\"nh_classification\",\"config\":{\"keyMaps\":{\"intParam\":{\"num_classes\":251,\"do_soft_max\":2,\"sort_by_threshold\":1,\"feature_mode\":0,\"feature_dim\":1280},\"floatParam\":{},\"stringParam\":{\"output_names\":\"output\",\"feature_name\":\"feature_mix_layer.0\",\"class_labels\":\"98_Shoes,155_Sunglasses,1089_Dress,687_miniskirt,1972_kimono,1098_Uniforms,1277_Hanfu_photo,1975_underwear,696_Swimsuit,2420_Wedding_dress,595_Ethnic_customs,1903_cheongsam,1898_physical_education,1141_Yoga,LuYing_c2,Ski_c2,1565_Mountaineering,Swimming_c2,PaoBu_c2,537_Dancer,156_Halloween,1560_Christmas,1300_Party,1036_birthday,jiehunzhao_c2,1362_new_Year,Graduation_c2,312_Military_training,1647_concert,2423_Cosplay,1057_shopping,701_reading,956_Holding_hands,1920_Performance,Card_game_c2,shineijiudianjucan_c2,selfie_c1_c2,672_Family_photography,QinZiSheYing_c2,group_c1_c2,yinger_c2,ertong_c2,2143_Old_man,1248_crowd,1536_Two,2252_alone,2001_student,1072_Pregnant_woman,desert_c2,hill_c1_c2,mountain_snowy_c2,Cave_c2,moutain_path_c2,1714_Terraced_field,formal_garden_c2,farm_c2,lawn_c2,1276_jungle,2107_Flower_sea,islet_c2,1215_Underwater,lake_c1_c2,ocean_c2,2125_pond,1031_Water_droplets,creek_c2,2220_waterfall,2023_reef,beach_c1_c2,2584_sky,2397_Galaxy,1044_lightning,2568_Sunset,1550_rainbow,2358_Cloud_sea,2265_Blue_sky_and_white_clouds,1570_dark_clouds,2259_moon,nightscape_c1_c2,2002_Fireworks,Bonfire_c2,1257_Neon,1235_Rainy_day,xuejing_c2,2408_fog,flower_c1_c2,tree_c1_c2,1636_tulip,1872_sunflower,132_cactus,2461_Lotus,2482_Cherry_blossoms,950_Rose,670_lavender,885_Dandelion,1911_ginkgo,1612_reed,DuoRouZhiWu_c2,2172_Rape_flower,1840_Potted_plant,2077_Maple_leaf,mianshi_c2,zhongcan_c2,hotpot_c2,Americal_Fast_Food_c2,HaiXian_c2,grill_c2,sushi_c2,ShaLa_c2,snacks_c2,2201_dessert,cake_c2,fruit_c2,drink_c2,bread_new,1544_bookstore,1625_restaurant,446_hospital,1863_bar,1541_the_mall,2244_school,shiwaiyoulechagn_c2,carrousel_c2,park_c2,1434_Site,1504_Ferris_wheel,fountain_c2,1597_CBD,street_c1_c2,food_court_c2,1411_Interior_design,amusement_arcade_c2,ktv_c2,movie_theater_c2,1029_playground,soccer_field_c2,badminton_indoor_c2,Snooker_c2,golf_course_c2,baseball_c2,basketball_court_indoor_c2,tennis_outdoor_c2,Swimming_c2,gymnasimum_c2,ruin_c2,1719_Royal_palace,Tower_c2,Stele_c2,gujianzhu_c2,1441_castle,WesternArch_c2,statue_c1_c2,xiangcunjianzhu_c2,1693_bicycle,1402_motorcycle,2239_Traffic_flow,car_c1_c2,1615_Bus,2225_aircraft,1421_Ship,2314_subway,subway_platform,GaoTie_c2,911_Light_Rail,train_station_c2,bridge_c2,ZhanDao_c2,2387_road,1657_doll,sr_camera_c2,502_guitar,1060_book,1457_Crafts,screen_c2,tv_c2,mobilephone_c2,Pc_game_c2,2098_Anime,scrawl_mark_c2,823_calligraphy,725_sketch,bankcard_c2,card_data_c2,qrcode_c2,text_c1_c2,puzzle_c2,solidcolor_bg_c2,585_Jellyfish,204_goldfish,Tortoise_c2,KingPenguin_c2,2452_bird,Peacock_c2,cat_c1_c2,dog_c1_c2,1132_monkey,399_deer,Panda_c2,184_sheep,327_camel,1628_horse,415_Cattle,Tiger_c2,Giraffe_c2,Hamster_c2,Elepant_c2,Pig_c2,rabbit_c2,riding,silhouette,fishing,horse_riding,Self_driving,skateboard,Frisbee,karting,diving,paddle,shooting,surf,skate,roller_skating,parachute,archery,rock_climbing,fencing,lion,traffic_jam,highway_bridge,truck,avenue,highway,business_card,family_book,sunset,receipt,passport,sunrise,cityscape,vehicle_license,driving_license,landmark,tunnel,smile,panshanlu,sing,cloud_fog,walkway,certificate,phone,document\",\"class_thresholds\":\"0.89,0.72,0.95,0.89,0.88,0.95,0.9,0.75,0.95,0.95,0.73,0.84,0.75,0.82,0.73,0.9,0.74,0.95,0.95,0.93,0.89,0.95,0.78,0.78,0.95,0.95,0.95,0.65,0.95,0.95,0.95,0.94,0.82,0.86,0.93,0.74,0.71,0.87,0.92,0.77,0.81,0.86,0.76,0.67,0.8,0.78,0.92,0.85,0.76,0.82,0.69,0.91,0.95,0.65,0.89,0.88,0.88,0.83,0.74,0.65,0.68,0.91,0.79,0.94,0.67,0.95,0.95,0.88,0.94,0.76,0.65,0.65,0.86,0.65,0.7,0.95,0.95,0.67,0.79,0.65,0.65,0.95,0.95,0.76,0.95,0.65,0.92,0.65,0.65,0.74,0.81,0.74,0.7,0.65,0.65,0.65,0.9,0.65,0.86,0.65,0.69,0.88,0.86,0.77,0.65,0.94,0.89,0.65,0.94,0.82,0.79,0.94,0.78,0.83,0.95,0.79,0.85,0.65,0.95,0.9,0.88,0.9,0.65,0.89,0.81,0.65,0.65,0.87,0.95,0.93,0.81,0.65,0.65,0.93,0.85,0.9,0.81,0.65,0.76,0.81,0.91,0.91,0.92,0.67,0.9,0.95,0.75,0.65,0.78,0.92,0.65,0.82,0.9,0.92,0.95,0.84,0.65,0.65,0.65,0.65,0.88,0.84,0.77,0.69,0.95,0.88,0.74,0.88,0.89,0.74,0.65,0.95,0.95,0.9,0.79,0.69,0.94,0.8,0.65,0.65,0.87,0.65,0.65,0.65,0.75,0.86,0.82,0.65,0.74,0.65,0.65,0.71,0.65,0.72,0.9,0.65,0.65,0.65,0.94,0.65,0.95,0.68,0.65,0.65,0.65,0.65,0.65,0.65,0.9,0.85,0.9,0.9,0.9,1,1,0.9,0.9,0.9,0.9,0.9,0.9,0.9,0.9,1,0.9,0.9,0.79,0.79,0.92,0.49,0.72,0.82,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,0.67,1,0.79,0.67,0.34,0.67,0.43,0.55,0.67,0.67,0.67\"}}}}],\"links\":[{\"fromNode\":\"input\",\"fromIndex\":0,\"toNode\":\"ImageTransform\",\"toIndex\":0},{\"fromNode\":\"ImageTransform\",\"fromIndex\":0,\"toNode\":\"NodeHubToTensor\",\"toIndex\":0},{\"fromNode\":\"NodeHubToTensor\",\"fromIndex\":0,\"toNode\":\"Inference_c300\",\"toIndex\":0},{\"fromNode\":\"Inference_c300\",\"fromIndex\":0,\"toNode\":\"ClassificationPostProcess_c300\",\"toIndex\":0}]} "
                )
            }
        }
    }

    /**
     * Wraps the caller's delegates in Kotlin helpers and registers four of them with the engine;
     * initScan relies on modelManager, assetCmp, decoder, extractFrameStrategy and assetHelper
     * being set here.
     */
    private fun initDelegates(config: ILAConfig) {
        // Must exist before the final log call in init, which goes through checkNotNull(logger).
        this.logger = Logger(config.loggerDelegate)
        this.teaHelper = TeaHelper(config.teaDepend)
        this.monitorHelper = MonitorHelper(config.monitorDepend)
        // NetworkHelper and AssetHelper take nothing from ILAConfig.
        this.networkHelper = NetworkHelper()
        this.assetCmp = AssetComparator(config.assetCmp)
        this.decoder = Decoder(config.decoder)
        this.assetHelper = AssetHelper()
        this.extractFrameStrategy = ExtractFrameStrategy(config.extractFrameStrategy)
        // modelCallback is wrapped in ModelCallbackProxy before ModelManager receives it, and the
        // same ModelManager is later passed to CreateScan and used by modelVerify.
        this.modelManager =
            ModelManager(config.algorithmModelDepend, ModelCallbackProxy(config.modelCallback))

        // These four calls are made on the engine class, not on a Scan, so the logger, tea,
        // monitor and network helpers are registered apart from any Scan; the other helpers are
        // attached to each Scan instead.
        ILASDKDouyin.UpdateLoggerDelegate(logger)
        ILASDKDouyin.UpdateTeaDelegate(teaHelper)
        ILASDKDouyin.UpdateMonitorDelegate(monitorHelper)
        ILASDKDouyin.UpdateNetworkDelegate(networkHelper)
    }

    private fun initScan(config: ILAConfig) {
        // This is the same wiring as createScan; keep the two in step. It passes the native Config
        // built in initConfig, not the ILAConfig parameter.
        // The engine makes no Scan when it refuses the Config's licence; scan is then null.
        this.scan = ILASDKDouyin.CreateScan(this.config, modelManager)?.apply {
            // Attached only when CreateScan returned a Scan; the four calls pass the objects built
            // in initDelegates, so initDelegates must run first.
            UpdateAssetCmp(assetCmp)
            UpdateDecodeAsset(decoder)
            UpdateExtraFrame(extractFrameStrategy)
            UpdateReadAssetLatLng(assetHelper)
        }
    }

    private fun initSearch(config: ILAConfig) {
    }

    /**
     * Returns false only when the loading block itself throws; in the Librarian branch that means
     * any loader failure, which also stops the remaining names from loading.
     */
    private fun loadLibraries(config: ILAConfig): Boolean {
        // Messages go straight to the caller's ILogger because the Logger wrapper is not created
        // until initDelegates.
        val loggerDelegate: ILogger? = config.loggerDelegate

        return runCatching {
            if (config.isDouyin) {
                libraries.forEach { name ->
                    Librarian.loadLibraryForModule(name, appContext)
                }
            } else {
                // Each name gets its own runCatching here, so a failed System.loadLibrary is
                // logged and skipped, and this branch returns true whatever each load does.
                libraries.forEach { name ->
                    runCatching {
                        System.loadLibrary(name)
                    }.onFailure {
                        loggerDelegate?.print(
                            3,
                            TAG,
                            "loadLibrary $name failed!!!, skip ~~ error message: ${it.message}"
                        )
                    }
                }
            }
        }.onFailure {
            loggerDelegate?.print(3, TAG, "loadLibraries failed!!!, message: ${it.message}")
        }.onSuccess {
            // Logged once for the whole set, including the branch where single names were skipped.
            loggerDelegate?.print(3, TAG, "loadLibraries success!!!")
        }.isSuccess
    }

    /**
     * Runs in a coroutine on Dispatchers.IO that init does not wait for; the results of delete are
     * ignored, so a missing file causes no error.
     */
    private fun removeOldDBFile() {
        GlobalScope.launch(Dispatchers.IO) {
            val file =
                context.applicationContext.getDatabasePath("${context.packageName}.ilasdk@1.db")
            file.delete()
            val file2 = File(file.absolutePath.replace("@", "%40"))
            file2.delete()
        }
    }

    /**
     * Returns a swig error code: kILAAndroidLoadSoFailed when library loading fails, before any
     * other step; kILAAndroidScanNullPtr when every step ran but no Scan was created; otherwise
     * kILASucc. The order matters: libraries before any JNI type, copySearchModels before
     * initConfig, and initConfig and initDelegates before initScan.
     */
    fun init(config: ILAConfig): Int {
        var retValue = ILASDKError.kILASucc
        // Stored first because loadLibraries passes it to Librarian and copySearchModels reads
        // assets through it.
        this.appContext = config.context.applicationContext
        if (!loadLibraries(config)) {
            return ILASDKError.kILAAndroidLoadSoFailed.swigValue()
        }
        copySearchModels()
        initConfig(config)
        initDelegates(config)
        initScan(config)
        // A null scan shows only in the return value; init still starts the old-file cleanup, logs
        // completion and leaves the delegates registered.
        if (scan == null) retValue = ILASDKError.kILAAndroidScanNullPtr
        // Asynchronous, so the cleanup may still be running when init returns.
        removeOldDBFile()

        // logger is set here because initDelegates assigns it unconditionally before this point.
        checkNotNull(logger).print(LogSeverity.kLogInfo.swigValue(), "ILASDK", "init complete!")
        return retValue.swigValue()
    }

    /**
     * Calls delete on the Config, the shared Scan, the logger and the helpers built by init,
     * skipping any that are still null; Scans returned by createScan are not touched.
     */
    fun release() {
        config?.delete()
        scan?.delete()
        logger?.delete()
        teaHelper?.delete()
        monitorHelper?.delete()
        decoder?.delete()
        assetCmp?.delete()
        extractFrameStrategy?.delete()
        modelManager?.delete()

        Log.i(TAG, "ILASDK release")
    }

    /**
     * Returns the string that CVRecognize gives back; the native side receives finishWrapper
     * rather than onFinish itself.
     */
    override fun scanAssets(
        assets: AssetVector,
        scanTaskParams: ScanTaskParams,
        onProgress: ScanProgress,
        onFinish: ScanFinish
    ): String {
        // Forwards the result and drops the callbacks kept alive for the native side
        val finishWrapper = ScanAssetsFinishWrapper(onFinish, onProgress)
        // Registration comes before the native call, so the callbacks are already held when the
        // engine starts calling them.
        GlobalManager.insert(onProgress, onFinish, finishWrapper)
        // Throws IllegalStateException when init left scan null.
        return checkNotNull(scan).CVRecognize(assets, scanTaskParams, onProgress, finishWrapper)
    }

    /**
     * This variant takes a plain Kotlin function plus a tagMapping, and the result arrives as a
     * StringIntMap through OneClickFinish.
     */
    override fun scanAssets(
        assets: AssetVector,
        scanTaskParams: ScanTaskParams,
        tagMapping: StringStringMap,
        onProgress: ScanProgress,
        onFinish: (Int, String, StringIntMap) -> Unit
    ): String {
        // Hands the result to the caller's function and drops the callbacks kept alive for the native side
        val delegate = object : ScanBeautifyDelegate() {
            override fun OneClickFinish(code: Int, taskId: String, result: StringIntMap) {
                onFinish(code, taskId, result)
                // Runs after onFinish returns and passes this, the delegate object, which is the
                // same instance inserted below.
                GlobalManager.remove(onProgress, this)
            }
        }
        // Inserted before BeautifyRecognize, as in the first overload.
        GlobalManager.insert(onProgress, delegate)
        return checkNotNull(scan).BeautifyRecognize(assets, scanTaskParams, tagMapping, delegate)
    }

    /**
     * Each task control forwards taskId to scan and returns its Int code unchanged, and throws
     * IllegalStateException if scan is null.
     */
    override fun pauseTask(taskId: String): Int {
        return checkNotNull(scan).PauseTask(taskId)
    }

    override fun resumeTask(taskId: String): Int {
        return checkNotNull(scan).ResumeTask(taskId)
    }

    override fun cancelTask(taskId: String): Int {
        return checkNotNull(scan).CancelTask(taskId)
    }

    /**
     * Same forwarding as the single-task methods, without an id.
     */
    override fun pauseAllTask(): Int {
        return checkNotNull(scan).PauseAllTask()
    }

    override fun resumeAllTask(): Int {
        return checkNotNull(scan).ResumeAllTask()
    }

    override fun cancelAllTask(): Int {
        return checkNotNull(scan).CancelAllTask()
    }

    /**
     * Forwards the new state to the shared Scan and returns its code.
     */
    override fun updatePermissionState(state: PermissionState): Int {
        return checkNotNull(scan).UpdatePermissionState(state)
    }

    /**
     * Passes the DeviceInfo to UpdateThresholdValue as given; nothing is returned.
     */
    override fun updateRuntimeDeviceInfoThreshold(threshold: DeviceInfo) {
        checkNotNull(scan).UpdateThresholdValue(threshold)
    }

    /**
     * Returns at once; scan is read when the coroutine runs, and a null scan makes the call a
     * no-op.
     */
    override fun beginScan() {
        GlobalScope.launch(Dispatchers.IO) {
            scan?.BeginScan()
        }
    }

    /**
     * Same fire-and-forget pattern as beginScan, so no outcome reaches the caller here;
     * modelVerify reads model state from modelManager.
     */
    override fun downloadModels() {
        GlobalScope.launch(Dispatchers.IO) {
            scan?.DownloadModels()
        }
    }

    /**
     * Maps the Int from VerifyIntegrity onto four ILASDKError values. With no modelManager, as
     * before init, the result is kILAModelDownloadFailure, and any code outside the four also
     * becomes kILAModelDownloadFailure. For example, a return equal to
     * kILAModelDownloading.swigValue() comes back as kILAModelDownloading.
     */
    override fun modelVerify(): ILASDKError {
        val result = modelManager?.VerifyIntegrity() ?: ILASDKError.kILAModelDownloadFailure.swigValue()
        return when (result) {
            ILASDKError.kILASucc.swigValue() -> ILASDKError.kILASucc
            ILASDKError.kILAModelDownloadFailure.swigValue() -> ILASDKError.kILAModelDownloadFailure
            ILASDKError.kILAModelDownloading.swigValue() -> ILASDKError.kILAModelDownloading
            ILASDKError.kILAModelInvalidate.swigValue() -> ILASDKError.kILAModelInvalidate
            else -> ILASDKError.kILAModelDownloadFailure
        }
    }

    /**
     * Builds a new Scan separate from the shared scan field, with the same Config, modelManager
     * and per-Scan helpers that initScan uses; release deletes only the shared Scan, not this one.
     */
    override fun createScan(): Scan {
        val scan = ILASDKDouyin.CreateScan(config, modelManager)
        scan.UpdateAssetCmp(assetCmp)
        scan.UpdateDecodeAsset(decoder)
        scan.UpdateExtraFrame(extractFrameStrategy)
        scan.UpdateReadAssetLatLng(assetHelper)
        return scan
    }

    override fun queryFace(faceIds: StringVector): FaceVector {
        TODO("Not implement")
    }

    /**
     * Converts the Kotlin list into a StringVector for the JNI call. checkNotNull runs first, so
     * nothing is built when scan is null, and an empty list is forwarded as an empty vector.
     */
    override fun deleteAsset(assetIds: List<String>): Int {
        val currentScan = checkNotNull(this.scan)
        val vector = StringVector()
        vector.addAll(assetIds)
        return currentScan.DeleteAsset(vector)
    }

    /**
     * The result is the native StringVector type, not a Kotlin list.
     */
    override fun queryAssetIdsByTagId(tagId: String, tagType: TagType): StringVector {
        return checkNotNull(scan).QueryAssetIdsByTagId(tagId, tagType)
    }

    /**
     * All three arguments reach QueryMoment in declaration order.
     */
    override fun queryMoment(
        momentKey: String,
        orderType: MomentOrderType,
        isLike: Boolean
    ): MomentVector {
        return checkNotNull(scan).QueryMoment(momentKey, orderType, isLike)
    }

    override fun queryTag(tagType: TagType): TagVector {
        return checkNotNull(scan).QueryTag(tagType)
    }

    /**
     * Uses the same list-to-StringVector conversion as deleteAsset, and the result comes back as a
     * StringAssetMap.
     */
    override fun queryAssets(assetIds: List<String>): StringAssetMap {
        val currentScan = checkNotNull(this.scan)
        val vector = StringVector()
        vector.addAll(assetIds)
        return currentScan.QueryAsset(vector)
    }

    /**
     * mediaIds go through the same conversion before QueryScanResult.
     */
    override fun queryScanResult(mediaIds: List<String>): StringScanResultVectorMap {
        val currentScan = checkNotNull(this.scan)
        val vector = StringVector()
        vector.addAll(mediaIds)
        return currentScan.QueryScanResult(vector)
    }

    /**
     * Returns immediately; results arrive only through progress and finish.
     */
    override fun aggregate(
        assets: AssetVector,
        strategies: MomentConfigVector,
        progress: ScanProgress,
        finish: AggregateFinish,
        refresh: Boolean,
        spiteRangeSize: Int
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // AggregateMoment takes spiteRangeSize as its second argument, ahead of strategies, so
            // the order differs from this method's parameters; a null scan skips the call, and
            // finish is then never invoked.
            scan?.AggregateMoment(assets, spiteRangeSize, strategies, progress, finish, refresh)
        }
    }

    /**
     * Forwards event and param to teaHelper and does nothing before init.
     */
    fun onEventV3(event: String, param: JSONObject?) {
        teaHelper?.onEventV3(event, param)
    }

    fun monitorStatusAndEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        // Forwards all five values to monitorHelper; before init it is null and the call is
        // dropped.
        monitorHelper?.monitorStatusAndEvent(serviceName, status, category, metric, extraLog)
    }
}
