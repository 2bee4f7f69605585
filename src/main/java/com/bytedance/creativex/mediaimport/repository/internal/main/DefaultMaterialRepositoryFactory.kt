/*
 * Builds a material repository out of replaceable parts. Setters store overrides, and open
 * provide* hooks supply defaults for anything left unset. create() assembles a category fetcher,
 * an iterable source and a publisher source, then wraps them in a DefaultMaterialRepository. Many
 * parts are stored in their field the first time they are resolved, so later create() calls reuse
 * them. Because of that, a setter only takes effect if it is called before the part it feeds is
 * first built, or if the cached field is cleared by passing null.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.ICursorParseFilter
import com.bytedance.creativex.mediaimport.repository.api.ICursorParserProvider
import com.bytedance.creativex.mediaimport.repository.api.ICursorProvider
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialCategoryFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcherProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterableSource
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.IMaterialObserver
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisherSource
import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepositoryFactory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.FULL_RANGE
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_IMAGE_QUERY_PARAM_NON_GIF
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_VIDEO_QUERY_PARAM
import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultMaterialIterableSource
import com.bytedance.creativex.mediaimport.repository.internal.providers.DefaultGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.internal.providers.DefaultMaterialItemFetcherProvider
import com.bytedance.creativex.mediaimport.repository.internal.providers.DefaultMediaCursorParserProvider
import com.bytedance.creativex.mediaimport.repository.internal.providers.DefaultMediaCursorProvider
import com.bytedance.creativex.mediaimport.repository.internal.providers.ExternalGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.internal.providers.ExternalMaterialItemFetcherProvider
import com.bytedance.creativex.mediaimport.repository.internal.publisher.DefaultMaterialPublisherSource
import com.bytedance.creativex.mediaimport.repository.internal.strategy.DefaultCategoryStrategy
import com.bytedance.creativex.mediaimport.repository.internal.strategy.DefaultFolderStrategy

import com.ss.android.ugc.tools.CukaieManifest

/**
 * The lifecycleOwner is used only to build repositoryReleaser, the first time that property is
 * read.
 */
open class DefaultMaterialRepositoryFactory(lifecycleOwner: LifecycleOwner) : IMaterialRepositoryFactory {

    /**
     * Read when createFolderStrategy runs. createCursorProvider copies it when it is called, so
     * replacing it afterwards does not reach a cursor provider that was already set up.
     */
    private var contextProvider: () -> Context = { CukaieManifest.getAppContext() }
    /**
     * The default lambda returns 0 for both Boolean arguments. It is read from the field each time
     * a default cursor provider is built, and then handed on unchanged.
     */
    private var maxCursorSizeProvider = { _: Boolean -> 0 }
    /**
     * This flag and the next are read each time the default cursor parser provider lambda runs,
     * not when it is created.
     */
    private var skipOnNonPositiveSize: Boolean = true
    private var buildMediaUriDuringQuery: Boolean = false

    /**
     * When null, createMaterialFetcherProvider uses DEFAULT_IMAGE_QUERY_PARAM_NON_GIF.
     */
    private var imageQueryParamProvider: (() -> QueryParam)? = null

    /**
     * When null, createMaterialFetcherProvider uses DEFAULT_VIDEO_QUERY_PARAM.
     */
    private var videoQueryParamProvider: (() -> QueryParam)? = null
    private var cursorParseFilter: ICursorParseFilter<IMaterialItem> = ICursorParseFilter.Companion
    /**
     * Stays null unless setCursorParserGetDateBlock is called. It is forwarded as is to
     * DefaultMediaCursorParserProvider.
     */
    private var cursorParserGetDateBlock: ((dataAddedColumn: Long, dateTakenColumn: Long) -> Long)? =
        null

    /**
     * When null, createCursorProvider supplies a lambda that calls provideCursorProvider.
     */
    private var cursorProvider: (() -> ICursorProvider)? = null
    /**
     * When null, createCursorParserProvider supplies a lambda that calls
     * provideCursorParserProvider.
     */
    private var cursorParserProvider: (() -> ICursorParserProvider<IMaterialItem>)? = null
    /**
     * If set, this replaces the ExternalMaterialItemFetcherProvider that would otherwise be built
     * from fetcherBuilderMap.
     */
    private var externalMaterialFetcherProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>? =
        null
    /**
     * Read when the cursor parser provider, the cursor provider and the iterable source are built.
     * It must be assigned before those are built, or the parts built earlier will not see it.
     */
    var materialRepositoryObserver: IMaterialObserver? = null

    /**
     * Filled by registerFetcher and handed to ExternalMaterialItemFetcherProvider, unless an
     * external provider was set.
     */
    private val fetcherBuilderMap =
        mutableMapOf<MaterialSourceType, () -> IMaterialFetcher<IMaterialItem, MaterialCursor>>()
    /**
     * Created once per factory. The same releaser goes to every repository, default cursor
     * provider and default publisher source this factory builds.
     */
    val repositoryReleaser by lazy { DefaultMaterialRepositoryReleaser(lifecycleOwner) }

    /**
     * Null until it is set or first computed by createSourceTypesInFolder.
     */
    private var sourceTypesInFolder: List<MaterialSourceType>? = null
    /**
     * Null until it is set or first computed by createSourceTypesInAllMaterialSource.
     */
    private var sourceTypesInAllMaterialSource: List<MaterialSourceType>? = null
    /**
     * Public and mutable. The map itself is passed to provideMediaListIterableSource, not a
     * snapshot of it.
     */
    val processorBuilderMap = mutableMapOf<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>()

    /**
     * Set directly, or built by setGroupStrategies. It is used only when the default group
     * strategy provider is first built.
     */
    private var externalGroupStrategyProvider: IGroupStrategyProvider? = null

    /**
     * 如果你需要基本功能
     * 请复写 provideXXX 方法
     */
    private var categoryFetcherProvider: (() -> IMaterialCategoryFetcher)? = null

    /**
     * Each field from here on is both a slot for an override and a cache for the value that was
     * resolved.
     */
    private var folderStrategy: IFolderStrategy? = null
    private var categoryStrategy: ICategoryStrategy? = null
    private var groupStrategyProvider: IGroupStrategyProvider? = null
    private var materialFetcherProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>? =
        null
    private var listIterableSourceProvider: (() -> IMaterialIterableSource)? = null
    private var materialPublisherSourceProvider: (() -> IMaterialPublisherSource)? = null

    private var iteratorIndexerProvider: ((MaterialSourceType) -> IMaterialIteratorIndexer)? = null
    private var broadcastSourceIndexerProvider: (() -> IMaterialIteratorIndexer)? = null
    private var materialRangeProvider: ((MaterialSourceType) -> MaterialRange)? = null

    fun setBuildMediaUriDuringQuery(enable: Boolean = false) {
        buildMediaUriDuringQuery = enable
    }

    fun setCursorParseFilter(iCursorParseFilter: ICursorParseFilter<IMaterialItem> = ICursorParseFilter.Companion) {
        cursorParseFilter = iCursorParseFilter
    }

    fun setCursorParserProvider(provider: (() -> ICursorParserProvider<IMaterialItem>)? = null) {
        cursorParserProvider = provider
    }

    fun setCursorProvider(provider: (() -> ICursorProvider)? = null) {
        cursorProvider = provider
    }

    fun setImageQueryParamProvider(provider: (() -> QueryParam)? = null) {
        imageQueryParamProvider = provider
    }

    fun setMaxCursorSize(maxCursorSizeProvider: (Boolean) -> Int = { 0 }) {
        this.maxCursorSizeProvider = maxCursorSizeProvider
    }

    fun setSkipOnNonPositiveSize(skipOnNonPositiveSize: Boolean = true) {
        this.skipOnNonPositiveSize = skipOnNonPositiveSize
    }

    fun setVideoQueryParamProvider(provider: (() -> QueryParam)? = null) {
        videoQueryParamProvider = provider
    }

    /**
     * The publisher source is built after the list source because it depends on it. The category
     * fetcher and the list source are built again on each call unless providers for them are set.
     * The parts inside the list source are cached, so they are shared across calls.
     */
    override fun create(): IMaterialRepository {
        val folderFetcher = categoryFetcherProvider?.invoke() ?: createCategoryFetcher()
        val listIterableSource =
            listIterableSourceProvider?.invoke() ?: createMaterialIterableSource()
        val publisherSource = materialPublisherSourceProvider?.invoke()
            ?: createMaterialPublisherSource(listIterableSource)
        return DefaultMaterialRepository(
            listIterableSource,
            publisherSource,
            folderFetcher,
            createIteratorIndexerProvider(),
            repositoryReleaser
        )
    }

    /**
     * Each call of the returned lambda makes a new DefaultMaterialIteratorIndexer.
     */
    open fun provideBroadcastSourceIndexerProvider(): () -> IMaterialIteratorIndexer =
        { DefaultMaterialIteratorIndexer() }

    /**
     * The parameters come from the fields. materialRepositoryObserver and cursorParserGetDateBlock
     * are read from the fields at the moment this runs.
     */
    open fun provideCursorParserProvider(
        skipOnNonPositiveSize: Boolean,
        buildMediaUriDuringQuery: Boolean,
        cursorParseFilter: ICursorParseFilter<IMaterialItem>
    ): ICursorParserProvider<IMaterialItem> = DefaultMediaCursorParserProvider(
        skipOnNonPositiveSize,
        buildMediaUriDuringQuery,
        cursorParseFilter,
        materialRepositoryObserver,
        cursorParserGetDateBlock
    )

    /**
     * Override this to change the cursor source. The default version attaches the observer only if
     * one has been set.
     */
    open fun provideCursorProvider(
        maxCursorSizeProvider: (Boolean) -> Int,
        contextProvider: () -> Context,
        materialRangeProvider: ((MaterialSourceType) -> MaterialRange)
    ): ICursorProvider {
        val defaultMediaCursorProvider = DefaultMediaCursorProvider(
            repositoryReleaser,
            maxCursorSizeProvider,
            contextProvider,
            materialRangeProvider
        )
        materialRepositoryObserver?.let {
            defaultMediaCursorProvider.setObserver(it)
        }
        return defaultMediaCursorProvider
    }

    /**
     * Only the first call goes to the provide hook. Later calls return the stored function until a
     * setter replaces it.
     */
    fun createBroadcastSourceIndexerProvider(): () -> IMaterialIteratorIndexer =
        broadcastSourceIndexerProvider ?: provideBroadcastSourceIndexerProvider().also {
            broadcastSourceIndexerProvider = it
        }

    /**
     * Memoized in the same way: provideDefaultCategoryStrategy runs once unless
     * setCategoryStrategy or an earlier call has already filled the field.
     */
    fun createCategoryStrategy(): ICategoryStrategy =
        categoryStrategy ?: provideDefaultCategoryStrategy().also {
            categoryStrategy = it
        }

    /**
     * A new instance is made on each create() unless setCategoryFetcherProvider was used.
     */
    private fun createCategoryFetcher(): IMaterialCategoryFetcher =
        DefaultMaterialCategoryFetcher()

    open fun provideDefaultCategoryStrategy(): ICategoryStrategy = DefaultCategoryStrategy()

    /**
     * The context is taken now, when the strategy is first built. Building it may also cache the
     * default list of folder source types, which is VIDEO then IMAGE.
     */
    fun createFolderStrategy(): IFolderStrategy = folderStrategy ?: (sourceTypesInFolder ?: createSourceTypesInFolder()).let {
        provideDefaultFolderStrategy(contextProvider.invoke(), it)
    }.also {
        folderStrategy = it
    }

    /**
     * Override this to pick a different folder strategy. It receives the types that were resolved
     * for folders.
     */
    open fun provideDefaultFolderStrategy(
        context: Context,
        sourceTypesInFolder: List<MaterialSourceType>
    ): IFolderStrategy = DefaultFolderStrategy(context, sourceTypesInFolder)

    /**
     * The lambda captures the factory rather than copies of the values. Each time it runs, it
     * reads the current flag and filter fields and builds a new parser provider.
     */
    private fun createCursorParserProvider(): () -> ICursorParserProvider<IMaterialItem> = {
        provideCursorParserProvider(
            skipOnNonPositiveSize,
            buildMediaUriDuringQuery,
            cursorParseFilter
        )
    }

    /**
     * The context provider and the range provider are fixed here. The range provider may be cached
     * as a side effect. maxCursorSizeProvider is still read from the field each time the lambda
     * runs.
     */
    private fun createCursorProvider(): () -> ICursorProvider {
        val contextProvider = contextProvider
        val materialRangeProvider =  materialRangeProvider ?: createMaterialRangeProvider()

        return {
            provideCursorProvider(
                maxCursorSizeProvider,
                contextProvider,
                materialRangeProvider
            )
        }
    }

    /**
     * Nothing is cached here. When no external provider is set, a new
     * ExternalMaterialItemFetcherProvider is made over fetcherBuilderMap on each call.
     */
    private fun createExternalMaterialFetcherProvider(): IMaterialFetcherProvider<IMaterialItem, MaterialCursor> =
        externalMaterialFetcherProvider ?: ExternalMaterialItemFetcherProvider(
            fetcherBuilderMap
        )

    /**
     * This always calls the hook and stores the result. Callers check groupStrategyProvider first,
     * so the hook runs only once per factory unless the field is cleared.
     */
    private fun createGroupStrategyProvider(): IGroupStrategyProvider =
        provideGroupStrategyProvider().also {
            groupStrategyProvider = it
        }

    /**
     * The external provider is read when this runs. A later setGroupStrategies call does not
     * change a provider that was already built.
     */
    open fun provideGroupStrategyProvider(): IGroupStrategyProvider {
        return DefaultGroupStrategyProvider(externalGroupStrategyProvider)
    }

    /**
     * The source type argument is ignored by default, so every type gets its own new
     * DefaultMaterialIteratorIndexer.
     */
    open fun provideIteratorIndexerProvider(): (MaterialSourceType) -> IMaterialIteratorIndexer =
        { DefaultMaterialIteratorIndexer() }

    /**
     * create() and createMaterialPublisherSource both use this, so the repository and the default
     * publisher get the same function instance.
     */
    fun createIteratorIndexerProvider(): (MaterialSourceType) -> IMaterialIteratorIndexer =
        iteratorIndexerProvider ?: provideIteratorIndexerProvider().also {
            iteratorIndexerProvider = it
        }

    /**
     * The result is stored in materialFetcherProvider. On a second create(), changes to the cursor
     * provider, the parser or the query parameter providers are ignored unless
     * setMaterialFetcherProvider(null) is called first.
     */
    private fun createMaterialFetcherProvider(): IMaterialFetcherProvider<IMaterialItem, MaterialCursor> {

        val cursorProvider = cursorProvider ?: createCursorProvider()
        val cursorParserProvider = cursorParserProvider ?: createCursorParserProvider()
        val imageQueryParamProvider =
            imageQueryParamProvider ?: { DEFAULT_IMAGE_QUERY_PARAM_NON_GIF }
        val videoQueryParamProvider = videoQueryParamProvider ?: { DEFAULT_VIDEO_QUERY_PARAM }

        return provideMediaFetcherProvider(
            cursorProvider,
            cursorParserProvider,
            imageQueryParamProvider,
            videoQueryParamProvider,
            createExternalMaterialFetcherProvider()
        ).apply {
            materialFetcherProvider = this
        }
    }

    /**
     * Override this to replace the media fetcher. The external provider is passed as well, so
     * custom source types can still be served.
     */
    open fun provideMediaFetcherProvider(
        cursorProvider: () -> ICursorProvider,
        cursorParserProvider: () -> ICursorParserProvider<IMaterialItem>,
        imageQueryParamProvider: () -> QueryParam,
        videoQueryParamProvider: () -> QueryParam,
        externalProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>?
    ): IMaterialFetcherProvider<IMaterialItem, MaterialCursor> = DefaultMaterialItemFetcherProvider(
        cursorProvider,
        cursorParserProvider,
        imageQueryParamProvider,
        videoQueryParamProvider,
        externalProvider
    )

    /**
     * Resolution happens in a fixed order. When the default cursor provider is used, the fetcher
     * provider is built first, and that caches the range provider. So the range provider read
     * later is the same function the cursor provider got.
     */
    fun createMaterialIterableSource(): IMaterialIterableSource {

        val materialFetcherProvider =
            materialFetcherProvider ?: createMaterialFetcherProvider()
        val groupStrategyProvider = groupStrategyProvider ?: createGroupStrategyProvider()
        val categoryStrategy = createCategoryStrategy()
        val folderStrategy = createFolderStrategy()
        val broadcastSourceIndexerProvider = createBroadcastSourceIndexerProvider()
        val materialRangeProvider = materialRangeProvider ?: createMaterialRangeProvider()
        val sourceTypesInAllMaterialSource =
            createSourceTypesInAllMaterialSource()

        return provideMediaListIterableSource(
            materialFetcherProvider,
            processorBuilderMap,
            materialRangeProvider,
            groupStrategyProvider,
            categoryStrategy,
            folderStrategy,
            broadcastSourceIndexerProvider,
            sourceTypesInAllMaterialSource
        )
    }

    /**
     * materialRepositoryObserver is read from the field here and not taken as a parameter, so
     * overrides that call super still pass it on.
     */
    open fun provideMediaListIterableSource(
        materialFetcherProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>,
        processorBuilderMap: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
        materialRangeProvider: ((MaterialSourceType) -> MaterialRange),
        groupStrategyProvider: IGroupStrategyProvider,
        categoryStrategy: ICategoryStrategy,
        folderStrategy: IFolderStrategy,
        broadcastSourceIndexerProvider: () -> IMaterialIteratorIndexer,
        sourceTypesInAllMaterialSource: List<MaterialSourceType>
    ): IMaterialIterableSource = DefaultMaterialIterableSource(
        materialFetcherProvider,
        processorBuilderMap,
        materialRangeProvider,
        groupStrategyProvider,
        categoryStrategy,
        folderStrategy,
        broadcastSourceIndexerProvider,
        sourceTypesInAllMaterialSource,
        materialRepositoryObserver
    )

    /**
     * Used only when no materialPublisherSourceProvider is set. It shares the memoized indexer
     * provider that create() later gives to the repository.
     */
    private fun createMaterialPublisherSource(listIterableSource: IMaterialIterableSource): IMaterialPublisherSource {
        return provideMaterialPublisherSource(
            listIterableSource,
            createIteratorIndexerProvider()
        )
    }

    /**
     * Always calls the hook and caches the result. Both callers check the field first.
     */
    private fun createMaterialRangeProvider(): (MaterialSourceType) -> MaterialRange =
        providerMaterialRangeProvider().also {
            materialRangeProvider = it
        }

    /**
     * By default every source type gets FULL_RANGE.
     */
    open fun providerMaterialRangeProvider(): (MaterialSourceType) -> MaterialRange = { FULL_RANGE }

    open fun providePublisherFetchRange(): MaterialRange = FULL_RANGE


    /**
     * The default publisher is built over the list source that create() just made, and uses the
     * factory's shared releaser.
     */
    open fun provideMaterialPublisherSource(
        listIterableSource: IMaterialIterableSource,
        iteratorIndexerProvider: (MaterialSourceType) -> IMaterialIteratorIndexer
    ): IMaterialPublisherSource {

        return DefaultMaterialPublisherSource(
            listIterableSource,
            iteratorIndexerProvider,
            repositoryReleaser
        )
    }

    /**
     * Runs only when sourceTypesInFolder is null. The resulting list is then kept for later folder
     * strategies.
     */
    private fun createSourceTypesInFolder(): List<MaterialSourceType> {
        return provideSourceTypesInFolder().also {
            sourceTypesInFolder = it
        }
    }

    /**
     * The default lists VIDEO before IMAGE. This hook and the next one produce their lists
     * separately.
     */
    open fun provideSourceTypesInFolder(): List<MaterialSourceType> {
        return listOf(BuiltInMaterialType.VIDEO, BuiltInMaterialType.IMAGE)
    }

    /**
     * A value set earlier through setTypesInAllMaterialSource takes priority over the hook.
     */
    fun createSourceTypesInAllMaterialSource(): List<MaterialSourceType> {
        return sourceTypesInAllMaterialSource ?: provideTypesInAllMaterialSource().also {
            sourceTypesInAllMaterialSource = it
        }
    }

    open fun provideTypesInAllMaterialSource(): List<MaterialSourceType> {
        return listOf(BuiltInMaterialType.VIDEO, BuiltInMaterialType.IMAGE)
    }

    /**
     * 注册一个自定义的 MaterialSourceType
     */
    fun <SOURCE_TYPE> registerFetcher(
        sourceType: SOURCE_TYPE,
        fetcherBuilder: () -> IMaterialFetcher<IMaterialItem, MaterialCursor>
    ) where SOURCE_TYPE : Enum<SOURCE_TYPE>, SOURCE_TYPE : MaterialSourceType {
        // Only enum constants that implement MaterialSourceType are accepted. Registering the same
        // constant again replaces its earlier builder.
        fetcherBuilderMap[sourceType] = fetcherBuilder
    }

    fun registerProcessor(
        processorClazz :Class<out IMaterialProcessor<*>>,
        processorBuilder: () -> IMaterialProcessor<*>
    )  {
        // A second registration for the same class replaces the first builder.
        processorBuilderMap[processorClazz] = processorBuilder
    }

    /**
     * Passing null makes the next createBroadcastSourceIndexerProvider call go back to the provide
     * hook.
     */
    fun setBroadcastSourceIndexerProvider(broadcastSourceIndexerProvider: (() -> IMaterialIteratorIndexer)?) {
        this.broadcastSourceIndexerProvider = broadcastSourceIndexerProvider
    }

    /**
     * Passing null brings back a new DefaultMaterialCategoryFetcher on each create().
     */
    fun setCategoryFetcherProvider(categoryFetcherProvider: (() -> IMaterialCategoryFetcher)?) {
        this.categoryFetcherProvider = categoryFetcherProvider
    }

    /**
     * This overwrites the cached strategy, so the next default list source that is built uses it.
     */
    fun setCategoryStrategy(categoryStrategy: ICategoryStrategy) {
        this.categoryStrategy = categoryStrategy
    }

    /**
     * A cursor provider lambda that was already created keeps the old context provider.
     */
    fun setContextProvider(contextProvider: () -> Context) {
        this.contextProvider = contextProvider
    }

    /**
     * It must be set before a parser provider is built for it to be passed on.
     */
    fun setCursorParserGetDateBlock(block: (dataAddedColumn: Long, dateTakenColumn: Long) -> Long) {
        cursorParserGetDateBlock = block
    }

    /**
     * 替换共享的 IGroupStrategyProvider
     */
    fun setExternalGroupStrategyProvider(externalGroupStrategyProvider: IGroupStrategyProvider?) {
        // Passing null removes external strategies from any default group strategy provider built
        // after this call.
        this.externalGroupStrategyProvider = externalGroupStrategyProvider
    }

    /**
     * This affects only material fetcher providers built after the call.
     */
    fun setExternalMediaFetcherProvider(externalMediaFetcherProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>?) {
        this.externalMaterialFetcherProvider = externalMediaFetcherProvider
    }

    /**
     * This overwrites the cache, so the folder source types are not consulted while this strategy
     * is in place.
     */
    fun setFolderStrategy(folderStrategy: IFolderStrategy) {
        this.folderStrategy = folderStrategy
    }

    /**
     * Strategies are keyed by their runtime class, so two strategies of the same class leave only
     * the last one. Any previously set external provider is replaced.
     */
    fun setGroupStrategies(vararg groupStrategy: IGroupStrategy) {
        val providerMap = mutableMapOf<Class<out IGroupStrategy>, IGroupStrategy>()
        groupStrategy.forEach {
            providerMap[it.javaClass] = it
        }
        this.externalGroupStrategyProvider = ExternalGroupStrategyProvider(providerMap)
    }

    /**
     * A non-null value skips provideGroupStrategyProvider and the external strategies entirely.
     * Null brings back the default on the next build.
     */
    fun setGroupStrategyProvider(groupStrategyProvider: IGroupStrategyProvider?) {
        this.groupStrategyProvider = groupStrategyProvider
    }

    /**
     * The repository and the default publisher built by the next create() both use this value.
     */
    fun setIteratorIndexerProvider(iteratorIndexerProvider: ((MaterialSourceType) -> IMaterialIteratorIndexer)?) {
        this.iteratorIndexerProvider = iteratorIndexerProvider
    }

    /**
     * When set, createMaterialIterableSource is skipped by create(), together with every cached
     * part it would have resolved.
     */
    fun setListIterableSourceProvider(listIterableSourceProvider: (() -> IMaterialIterableSource)?) {
        this.listIterableSourceProvider = listIterableSourceProvider
    }

    /**
     * 可以通过替换这个替换底层的获取方式
     */
    fun setMaterialFetcherProvider(materialFetcherProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>?) {
        // Setting this skips the cursor, parser and query parameter settings. Passing null forces
        // a rebuild from them on the next create().
        this.materialFetcherProvider = materialFetcherProvider
    }

    /**
     * The supplied source is not given the list source that create() built.
     */
    fun setMaterialPublisherSourceProvider(materialPublisherSourceProvider: (() -> IMaterialPublisherSource)?) {
        this.materialPublisherSourceProvider = materialPublisherSourceProvider
    }

    /**
     * This affects only parts built after the call. A cursor provider lambda made earlier keeps
     * the range function it captured.
     */
    fun setMaterialRangeProvider(materialRangeProvider: ((MaterialSourceType) -> MaterialRange)) {
        this.materialRangeProvider = materialRangeProvider
    }

    /**
     * Same effect as assigning materialRepositoryObserver directly.
     */
    fun setRepositoryObserver(observer: IMaterialObserver) {
        materialRepositoryObserver = observer
    }

    /**
     * The list is used the next time a folder strategy is built, as long as no folder strategy is
     * cached.
     */
    fun setSourceTypesInFolder(sourceTypesInFolder: List<MaterialSourceType>) {
        this.sourceTypesInFolder = sourceTypesInFolder
    }

    /**
     * Passing null lets the next build fall back to provideTypesInAllMaterialSource.
     */
    fun setTypesInAllMaterialSource(sourceTypesInAllMaterialSource: List<MaterialSourceType>?) {
        this.sourceTypesInAllMaterialSource = sourceTypesInAllMaterialSource
    }
}
