/*
 * Stores Article objects in the appservice_article table of a Room database and reads them back.
 * Writes go through two statement adapters that bind all 31 columns in a fixed order. Nested
 * values (ads, authors, videos, vocabulary, chartbeat) are turned into strings by the type
 * converters, and booleans are stored as 1 or 0. Reads reverse the same conversions column by
 * column. The two suspend writes each run inside a transaction through CoroutinesRoom, while the
 * trimming delete, the lookup and the count are blocking calls that assert they are not inside a
 * suspending transaction.
 */
package dk.tv2.android.core.domain.data.database.article;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.tv2.android.core.domain.data.database.section.SectionTypeConverters;
import dk.tv2.android.core.domain.entity.article.Ads;
import dk.tv2.android.core.domain.entity.article.Article;
import dk.tv2.android.core.domain.entity.article.Author;
import dk.tv2.android.core.domain.entity.article.Video;
import dk.tv2.android.core.domain.entity.section.ChartbeatSection;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each instance is tied to one RoomDatabase, and the constructor builds every statement it reuses
 * against that database.
 */
public final class ArticleDao_Impl implements ArticleDao {
  /**
   * Every method opens its transactions and queries on this database, and each adapter is built
   * with it so their compiled statements belong to it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and reuses it for each insertArticle call, with bind filling its 31
   * placeholders.
   */
  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  /**
   * On each updateArticle call, handle binds the row and runs the UPDATE, with the id bound a
   * second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Article> __updateAdapterOfArticle;

  /**
   * Shared trimming delete, acquired and released on each removeOldestEntry call so the compiled
   * statement is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveOldestEntry;

  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a constraint on the table is skipped without an
        // error, so inserting a row that clashes with a stored one leaves the stored row unchanged
        // instead of failing.
        return "INSERT OR IGNORE INTO `appservice_article` (`id`,`ad_guid`,`ad_zone_height`,`ads`,`authors`,`created`,`display_date`,`has_native_top`,`has_native_bottom`,`headline`,`hide_top_image`,`label`,`label_color`,`public_url`,`reference_type`,`url`,`is_breaking`,`image`,`lowImage`,`highDefinitionImage`,`image_credit`,`image_caption`,`videos`,`stand_first`,`updated`,`ad_zone_landscape_height`,`vocabulary`,`chartbeat`,`partnerLinkTitle`,`partnerImageUrl`,`partnerLinkUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Placeholder positions follow the INSERT column list exactly, from 1 for id through 31
        // for partnerLinkUrl; moving a column in the SQL without moving its bind here would store
        // values in the wrong column. Nullable strings bind NULL instead of passing null to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAdGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdGuid());
        }
        // Primitive fields are bound directly with no null branch; the int height is widened to a
        // long.
        stmt.bindLong(3, value.getAdZoneHeight());
        // Structured values are flattened to a string by the converter first, and a null result
        // from the converter becomes SQL NULL.
        final String _tmp = ArticleTypeConverters.adsToString(value.getAds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = ArticleTypeConverters.authorsToString(value.getAuthors());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCreated());
        if (value.getDisplayDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayDate());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0;
        // selectArticleByIdentifier reads any nonzero value back as true.
        final int _tmp_2 = value.getHasNativeTop() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.getHasNativeBottom() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getHeadline() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeadline());
        }
        final int _tmp_4 = value.getHideTopImage() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getLabel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabel());
        }
        if (value.getLabelColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLabelColor());
        }
        if (value.getPublicUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPublicUrl());
        }
        if (value.getReferenceType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReferenceType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl());
        }
        final int _tmp_5 = value.isBreaking() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getImage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImage());
        }
        if (value.getLowImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLowImage());
        }
        if (value.getHighDefinitionImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHighDefinitionImage());
        }
        if (value.getImageCredit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImageCredit());
        }
        if (value.getImageCaption() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImageCaption());
        }
        final String _tmp_6 = ArticleTypeConverters.videosToString(value.getVideos());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        if (value.getStandFirst() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStandFirst());
        }
        stmt.bindLong(25, value.getUpdated());
        stmt.bindLong(26, value.getAdZoneLandscapeHeight());
        final String _tmp_7 = ArticleTypeConverters.vocabularyToString(value.getVocabulary());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        // Chartbeat goes through SectionTypeConverters rather than ArticleTypeConverters, so
        // changing that converter changes how this column is both written and read here.
        final String _tmp_8 = SectionTypeConverters.chartbeatSectionToString(value.getChartbeat());
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        if (value.getPartnerLinkTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPartnerLinkTitle());
        }
        if (value.getPartnerImageUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPartnerImageUrl());
        }
        if (value.getPartnerLinkUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPartnerLinkUrl());
        }
      }
    };
    this.__updateAdapterOfArticle = new EntityDeletionOrUpdateAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with a constraint held by another row, SQLite
        // deletes that row and completes the update instead of aborting. The id in the WHERE
        // clause is placeholder 32.
        return "UPDATE OR REPLACE `appservice_article` SET `id` = ?,`ad_guid` = ?,`ad_zone_height` = ?,`ads` = ?,`authors` = ?,`created` = ?,`display_date` = ?,`has_native_top` = ?,`has_native_bottom` = ?,`headline` = ?,`hide_top_image` = ?,`label` = ?,`label_color` = ?,`public_url` = ?,`reference_type` = ?,`url` = ?,`is_breaking` = ?,`image` = ?,`lowImage` = ?,`highDefinitionImage` = ?,`image_credit` = ?,`image_caption` = ?,`videos` = ?,`stand_first` = ?,`updated` = ?,`ad_zone_landscape_height` = ?,`vocabulary` = ?,`chartbeat` = ?,`partnerLinkTitle` = ?,`partnerImageUrl` = ?,`partnerLinkUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // Positions 1 to 31 mirror the insert binding because the SET list uses the same column
        // order as the insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAdGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdGuid());
        }
        stmt.bindLong(3, value.getAdZoneHeight());
        final String _tmp = ArticleTypeConverters.adsToString(value.getAds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = ArticleTypeConverters.authorsToString(value.getAuthors());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCreated());
        if (value.getDisplayDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayDate());
        }
        final int _tmp_2 = value.getHasNativeTop() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.getHasNativeBottom() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getHeadline() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeadline());
        }
        final int _tmp_4 = value.getHideTopImage() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        if (value.getLabel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabel());
        }
        if (value.getLabelColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLabelColor());
        }
        if (value.getPublicUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPublicUrl());
        }
        if (value.getReferenceType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReferenceType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl());
        }
        final int _tmp_5 = value.isBreaking() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        if (value.getImage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImage());
        }
        if (value.getLowImage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLowImage());
        }
        if (value.getHighDefinitionImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHighDefinitionImage());
        }
        if (value.getImageCredit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImageCredit());
        }
        if (value.getImageCaption() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImageCaption());
        }
        final String _tmp_6 = ArticleTypeConverters.videosToString(value.getVideos());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        if (value.getStandFirst() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStandFirst());
        }
        stmt.bindLong(25, value.getUpdated());
        stmt.bindLong(26, value.getAdZoneLandscapeHeight());
        final String _tmp_7 = ArticleTypeConverters.vocabularyToString(value.getVocabulary());
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_7);
        }
        final String _tmp_8 = SectionTypeConverters.chartbeatSectionToString(value.getChartbeat());
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        if (value.getPartnerLinkTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPartnerLinkTitle());
        }
        if (value.getPartnerImageUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPartnerImageUrl());
        }
        if (value.getPartnerLinkUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPartnerLinkUrl());
        }
        // The id is bound again for the WHERE clause. A null id binds NULL, and id = NULL is never
        // true in SQL, so such an article updates no row.
        if (value.getId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getId());
        }
      }
    };
    // SharedSQLiteStatement hands its cached compiled copy to one caller at a time and compiles a
    // fresh one for a concurrent caller.
    this.__preparedStmtOfRemoveOldestEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the rows with the ten highest ids
        final String _query = "DELETE FROM appservice_article where rowid NOT IN (SELECT rowid from appservice_article ORDER BY id DESC LIMIT 10)";
        // Example: with 13 rows, the subquery keeps the 10 with the greatest id and the other 3
        // are deleted; with 10 or fewer rows nothing is removed. Rows are matched by rowid, and
        // SQLite sorts NULL ids last in descending order, so those rows are the first to be
        // dropped.
        return _query;
      }
    };
  }

  /**
   * A suspend function returns either Unit or the coroutine suspension marker, following the
   * Kotlin continuation convention. The true flag tells CoroutinesRoom that the block is
   * transactional, so the insert and commit run on a Room executor rather than on the caller's
   * thread.
   */
  @Override
  public Object insertArticle(final Article articles, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns; an exception skips it,
        // so endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticle.insert(articles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Follows the insertArticle pattern but uses the update adapter. The row count that handle
   * returns is dropped, so an article whose id matches no row completes without any signal.
   */
  @Override
  public Object updateArticle(final Article articles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfArticle.handle(articles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking call; the assertion throws when it runs on a thread that is inside a suspending Room
   * transaction, such as the one opened by insertArticle or updateArticle.
   */
  @Override
  public void removeOldestEntry() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOldestEntry.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; callers can see the new table size only through
      // getArticleCount.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveOldestEntry.release(_stmt);
    }
  }

  /**
   * Looks up one article by id and returns null when no row matches, including when identifier is
   * null, since id = NULL never matches.
   */
  @Override
  public Article selectArticleByIdentifier(final String identifier) {
    final String _sql = "SELECT * FROM appservice_article WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once rather than assumed from SELECT *, so the
      // physical column order does not matter. A column missing from the table makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_guid");
      final int _cursorIndexOfAdZoneHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_zone_height");
      final int _cursorIndexOfAds = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "display_date");
      final int _cursorIndexOfHasNativeTop = CursorUtil.getColumnIndexOrThrow(_cursor, "has_native_top");
      final int _cursorIndexOfHasNativeBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "has_native_bottom");
      final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
      final int _cursorIndexOfHideTopImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_top_image");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "label_color");
      final int _cursorIndexOfPublicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "public_url");
      final int _cursorIndexOfReferenceType = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIsBreaking = CursorUtil.getColumnIndexOrThrow(_cursor, "is_breaking");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lowImage");
      final int _cursorIndexOfHighDefinitionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "highDefinitionImage");
      final int _cursorIndexOfImageCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "image_credit");
      final int _cursorIndexOfImageCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "image_caption");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfStandFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_first");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfAdZoneLandscapeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_zone_landscape_height");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfChartbeat = CursorUtil.getColumnIndexOrThrow(_cursor, "chartbeat");
      final int _cursorIndexOfPartnerLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerLinkTitle");
      final int _cursorIndexOfPartnerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerImageUrl");
      final int _cursorIndexOfPartnerLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerLinkUrl");
      final Article _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfId);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAdGuid);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAdZoneHeight);
        final Ads _tmp_3;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAds);
        // Stored strings for nested values go back through the converters that wrote them. A
        // stored NULL reaches the converter as a null string, and that converter decides what
        // comes back.
        _tmp_3 = ArticleTypeConverters.stringToAds(_tmp_4);
        final List<Author> _tmp_5;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAuthors);
        _tmp_5 = ArticleTypeConverters.stringToAuthor(_tmp_6);
        final long _tmp_7;
        _tmp_7 = _cursor.getLong(_cursorIndexOfCreated);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfDisplayDate);
        final boolean _tmp_9;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasNativeTop);
        // Any nonzero integer reads as true, matching the 1 or 0 written by both adapters.
        _tmp_9 = _tmp_10 != 0;
        final boolean _tmp_11;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHasNativeBottom);
        _tmp_11 = _tmp_12 != 0;
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfHeadline);
        final boolean _tmp_14;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfHideTopImage);
        _tmp_14 = _tmp_15 != 0;
        final String _tmp_16;
        _tmp_16 = _cursor.getString(_cursorIndexOfLabel);
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfLabelColor);
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfPublicUrl);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfReferenceType);
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmp_21;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfIsBreaking);
        _tmp_21 = _tmp_22 != 0;
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfImage);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfLowImage);
        final String _tmp_25;
        _tmp_25 = _cursor.getString(_cursorIndexOfHighDefinitionImage);
        final String _tmp_26;
        _tmp_26 = _cursor.getString(_cursorIndexOfImageCredit);
        final String _tmp_27;
        _tmp_27 = _cursor.getString(_cursorIndexOfImageCaption);
        final List<Video> _tmp_28;
        final String _tmp_29;
        _tmp_29 = _cursor.getString(_cursorIndexOfVideos);
        _tmp_28 = ArticleTypeConverters.stringToVideo(_tmp_29);
        final String _tmp_30;
        _tmp_30 = _cursor.getString(_cursorIndexOfStandFirst);
        final long _tmp_31;
        _tmp_31 = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfAdZoneLandscapeHeight);
        final Map<String, String> _tmp_33;
        final String _tmp_34;
        _tmp_34 = _cursor.getString(_cursorIndexOfVocabulary);
        _tmp_33 = ArticleTypeConverters.stringToVocabulary(_tmp_34);
        final ChartbeatSection _tmp_35;
        final String _tmp_36;
        _tmp_36 = _cursor.getString(_cursorIndexOfChartbeat);
        _tmp_35 = SectionTypeConverters.stringToChartbeatSection(_tmp_36);
        final String _tmp_37;
        _tmp_37 = _cursor.getString(_cursorIndexOfPartnerLinkTitle);
        final String _tmp_38;
        _tmp_38 = _cursor.getString(_cursorIndexOfPartnerImageUrl);
        final String _tmp_39;
        _tmp_39 = _cursor.getString(_cursorIndexOfPartnerLinkUrl);
        // Argument order must match the Article constructor exactly. Only the converted values are
        // passed, not the raw stored strings such as _tmp_4; swapping two values of the same type
        // would compile but fill the wrong fields.
        _result = new Article(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_5,_tmp_7,_tmp_8,_tmp_9,_tmp_11,_tmp_13,_tmp_14,_tmp_16,_tmp_17,_tmp_18,_tmp_19,_tmp_20,_tmp_21,_tmp_23,_tmp_24,_tmp_25,_tmp_26,_tmp_27,_tmp_28,_tmp_30,_tmp_31,_tmp_32,_tmp_33,_tmp_35,_tmp_37,_tmp_38,_tmp_39);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(id) counts only rows with a non-null id. For example, three rows with one NULL id give
   * 2, so the result can be lower than the number of rows that the trimming delete sees.
   */
  @Override
  public int getArticleCount() {
    final String _sql = "SELECT COUNT(id) FROM appservice_article";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields one row, so the 0 fallback covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
