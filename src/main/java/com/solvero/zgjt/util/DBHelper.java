/*
 * Stores the practice app's local data in one SQLite file: wrong answers, collected and removed
 * question ids, answered-question records, recently viewed schools, a cached question bank,
 * mock-test scores and the questions of each submitted paper. onCreate builds every table for a
 * fresh install, while onUpgrade brings older files toward the same tables step by step. Those two
 * callbacks use the static table check, because the helper's own open methods cannot be called
 * from inside them. Most public methods fetch a handle with getWritableDatabase or
 * getReadableDatabase, keep it in the shared mDatabase field, run one statement or one batch, and
 * copy cursor rows into model beans. Tables are tied together only by values stored in their
 * columns, such as km_type, qid, exercise_id and a submit timestamp.
 */
package com.solvero.zgjt.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.solvero.zgjt.bean.RecentSchoolData;
import com.solvero.zgjt.model.CollectionModel;
import com.solvero.zgjt.model.ProblemRecordModel;
import com.solvero.zgjt.model.TestQuestionsModel;
import com.solvero.zgjt.model.TestRecordsinfoModel;
import com.solvero.zgjt.model.WrongTopicModel;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Every method that uses this field assigns it first, so it only holds the handle of the most
     * recent call and no method depends on a handle set by another.
     */
    private SQLiteDatabase mDatabase;                           // 声明一个数据库引用
    /**
     * Raising this number makes the helper call onUpgrade, with the file's stored version as
     * oldVersion, the next time the database is opened. A schema change therefore needs a matching
     * step there as well as in onCreate. With the value 6, every upgrade starts from version 5 or
     * lower.
     */
    private final static int DATABASE_VERSRION = 6;             // 数据库版本号
    private final static String DATABASE_NAME = "user_manager.db";  // 数据库名称


    /**
     * Opening is deferred: the file is created or upgraded only on the first getReadableDatabase
     * or getWritableDatabase call, and that is when onCreate or onUpgrade run.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSRION);
    }

    /**
     * 当数据库创建时候回调
     * 创建各个表
     *
     * @param db 数据库引用
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建答题错题表
        db.execSQL("CREATE TABLE IF NOT EXISTS WrongTopicinfo(id Integer primary key,type int not null,km_type int not null,qid int not null UNIQUE,e_type int not null,strchoose text,is_a int,is_b int,is_c int,is_d int,pick int,number int not null)");
        // 收藏题目表
        db.execSQL("CREATE TABLE IF NOT EXISTS Collectioninfo(id Integer primary key,qid int not null UNIQUE,km_type int not null)");
        // 删除题目表
        db.execSQL("CREATE TABLE IF NOT EXISTS Choptitleinfo(id Integer primary key,qid int not null)");
        // school_id is not unique here, so repeated inserts for one school add extra rows.
        // SelectRecentschool_id followed by UpdateRecentschool_id can be used to refresh a single
        // row per school instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS Recentschoolinfo(id Integer primary key,school_id int not null,click_time Integer not null,school_name text not null,image text,school_address text,school_score float,star_nums int,min_price int,school_score_int int,is_sign int)");
        // exercise_id is UNIQUE across the whole table, not per km_type. That is why
        // OrderQuestionBankinfo_Insert clears a km_type before refilling it. An id already stored
        // under a different km_type makes that row's insert fail and return -1.
        db.execSQL("CREATE TABLE IF NOT EXISTS OrderQuestionBankinfo(id Integer primary key,exercise_id int not null UNIQUE," +
                "title text not null,image text,new_image text,answer text not null,note text," +
                "driving_rank int,km_type int not null,e_type int not null,create_time int,is_del int,choose_list txt not null," +
                "is_collect int not null,is_cut int not null,img_type img_type not null,didnot int not null," +
                "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");
        // No column is unique, so answering the same exercise twice through DoneInsert stores two
        // rows. SelectDone then reports the one the cursor yields last.
        db.execSQL("CREATE TABLE IF NOT EXISTS Doneinfo(id Integer primary key,km_type int not null," +
                "exercise_type int not null,chapter_type int not null,exercise_id int not null,for_wrong int not null," +
                "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");

        // score and not_done are derived in TestRecordsinfo_Insert rather than supplied from
        // outside. The time column holds formatted text next to the raw timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS TestRecordsinfo(id Integer primary key,km_type int not null," +
                "score int not null,right_num int not null,wrong_num int not null,not_done int not null," +
                "timestamp long not null,time txt not null)");
        // All rows of one submitted paper carry the same km_type and timestamp, and
        // SelectPaperRecordsinfo uses that pair as the paper's key.
        db.execSQL("CREATE TABLE IF NOT EXISTS PaperRecordsinfo(id Integer primary key,km_type int not null," +
                "timestamp long not null,exercise_id int not null,for_wrong int not null," +
                "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");
    }

    /**
     * The steps run in turn, so one call runs every one of them whose bound oldVersion meets.
     * onCreate alone builds the full schema for fresh installs, because
     * onUpgrade is not called then.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Trace for a file at version 3: in one call this block runs, then the drop below, then
        // the version-5 rebuild, and finally the version-6 additions.
        if (oldVersion <= 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS Recentschoolinfo(id Integer primary key,school_id int not null,click_time Integer not null,school_name text not null,image text,school_address text,school_score float,star_nums int,min_price int,school_score_int int,is_sign int)");
        }
        // No method here uses this table. The existence check is needed because a plain DROP TABLE
        // without IF EXISTS fails on a missing table.
        if (oldVersion < 4) {
            if (tabIsExist(db, "TestHistoryinfo")) {
                String sql = "drop table TestHistoryinfo";
                db.execSQL(sql);
            }
        }
        // Rebuilds the question-related tables. OrderQuestionBankinfo uses IF NOT EXISTS, so an
        // existing copy survives. Doneinfo and Collectioninfo are dropped outright and lose their
        // rows. WrongTopicinfo is the only table whose rows are carried across.
        if (oldVersion <= 5) {
            db.execSQL("CREATE TABLE IF NOT EXISTS OrderQuestionBankinfo(id Integer primary key,exercise_id int not null UNIQUE," +
                    "title text not null,image text,new_image text,answer text not null,note text," +
                    "driving_rank int,km_type int not null,e_type int not null,create_time int,is_del int,choose_list txt not null," +
                    "is_collect int not null,is_cut int not null,img_type img_type not null,didnot int not null," +
                    "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");
            //删除 doneinfo表 重新创建
            if (tabIsExist(db, "Doneinfo")) {
                db.execSQL("DROP TABLE Doneinfo");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS Doneinfo(id Integer primary key,km_type int not null," +
                    "exercise_type int not null,chapter_type int not null,exercise_id int not null,for_wrong int not null," +
                    "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");

            //先判断 错题表是否存在

            if (tabIsExist(db, "WrongTopicinfo")) {
                //给数据表重命名
                db.beginTransaction();  //开始事务
                // Renaming first keeps the old rows readable under WrongTopicinfos while the new
                // WrongTopicinfo, with km_type and a UNIQUE qid, is created under the original
                // name.
                String sql = "alter table WrongTopicinfo rename to WrongTopicinfos";
                db.execSQL(sql);

                //创建新的表
                db.execSQL("CREATE TABLE IF NOT EXISTS WrongTopicinfo(id Integer primary key,type int not null,km_type int not null,qid int not null UNIQUE,e_type int not null,strchoose text,is_a int,is_b int,is_c int,is_d int,pick int,number int not null)");
                // 获取旧表中的数据
                ArrayList<WrongTopicModel> list = new ArrayList<>();
                // Reads the old rows by column name, so the old table must have every column read
                // below. km_type is not read from it.
                Cursor mCursor = db.rawQuery("select * from WrongTopicinfos", null);
                WrongTopicModel testhistoryModel;
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        testhistoryModel = new WrongTopicModel();
                        testhistoryModel.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                        testhistoryModel.setType(mCursor.getInt(mCursor.getColumnIndex("type")));
                        testhistoryModel.setQid(mCursor.getInt(mCursor.getColumnIndex("qid")));
                        testhistoryModel.setE_type(mCursor.getInt(mCursor.getColumnIndex("e_type")));
                        testhistoryModel.setStrchoose(mCursor.getString(mCursor.getColumnIndex("strchoose")));
                        testhistoryModel.setIs_A(mCursor.getInt(mCursor.getColumnIndex("is_a")));
                        testhistoryModel.setIs_B(mCursor.getInt(mCursor.getColumnIndex("is_b")));
                        testhistoryModel.setIs_C(mCursor.getInt(mCursor.getColumnIndex("is_c")));
                        testhistoryModel.setIs_D(mCursor.getInt(mCursor.getColumnIndex("is_d")));
                        testhistoryModel.setPick(mCursor.getInt(mCursor.getColumnIndex("pick")));
                        testhistoryModel.setNumber(mCursor.getInt(mCursor.getColumnIndex("number")));
                        list.add(testhistoryModel);
                    }
                    mCursor.close();
                }
                // 将旧数据写入新表

                for (int i = 0; i < list.size(); i++) {
                    // The old id is not copied, so each migrated row gets a fresh primary key in
                    // the new table, while its qid stays the same.
                    ContentValues mValues = new ContentValues();
                    mValues.put("type", list.get(i).getType());
                    // Every migrated row is filed under km_type 1, since no km_type value is read
                    // from the old rows.
                    mValues.put("km_type", 1);
                    mValues.put("qid", list.get(i).getQid());
                    mValues.put("e_type", list.get(i).getE_type());
                    mValues.put("strchoose", list.get(i).getStrchoose());
                    mValues.put("is_a", list.get(i).getIs_A());
                    mValues.put("is_b", list.get(i).getIs_B());
                    mValues.put("is_c", list.get(i).getIs_C());
                    mValues.put("is_d", list.get(i).getIs_D());
                    mValues.put("pick", list.get(i).getPick());
                    mValues.put("number", list.get(i).getNumber());
                    // insert returns -1 instead of throwing on a constraint failure. A qid that
                    // appears twice in the old table therefore keeps only its first copy under the
                    // new UNIQUE qid, and the loop continues.
                    int fan = (int) db.insert("WrongTopicinfo", null, mValues);
                }
                // The renamed copy is dropped inside the same transaction as the rename and copy,
                // so a rollback would leave the old table and its rows as they were.
                String sqls = "drop table WrongTopicinfos";
                db.execSQL(sqls);
                db.setTransactionSuccessful();  //设置事务标志为成功，在调用了endTransaction的方法的时候会提交整个事务，如果没有调用这一个方法所有的事务都会回滚
                db.endTransaction();    //结束事务

            } else {
                // With no old table there is nothing to copy. This form of the table has no UNIQUE
                // on qid, unlike the one made in onCreate and in the branch above.
                db.execSQL("CREATE TABLE IF NOT EXISTS WrongTopicinfo(id Integer primary key,type int not null,km_type int not null,qid int not null,e_type int not null,strchoose text,is_a int,is_b int,is_c int,is_d int,pick int,number int not null)");

            }

            //删除 Collectioninfo表 删除 重新创建
            if (tabIsExist(db, "Collectioninfo")) {
                // Collected questions are discarded rather than migrated. The new table adds
                // km_type and a UNIQUE qid.
                db.execSQL("DROP TABLE Collectioninfo");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS Collectioninfo(id Integer primary key,qid int not null UNIQUE,km_type int not null)");
        }
        // The version constant is 6, and onUpgrade only runs when the stored version is lower, so
        // this block runs on every upgrade. The existence checks keep it from touching tables that
        // are already there.
        if (oldVersion <= 6) {
            if (!tabIsExist(db, "TestRecordsinfo")) {
                db.execSQL("CREATE TABLE IF NOT EXISTS TestRecordsinfo(id Integer primary key,km_type int not null," +
                        "score int not null,right_num int not null,wrong_num int not null,not_done int not null," +
                        "timestamp long not null,time txt not null)");
            }
            if (!tabIsExist(db, "PaperRecordsinfo")) {
                db.execSQL("CREATE TABLE IF NOT EXISTS PaperRecordsinfo(id Integer primary key,km_type int not null," +
                        "timestamp long not null,exercise_id int not null,for_wrong int not null," +
                        "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");
            }
        }

    }


    /************************************************* 答题错题表操作区 ***************************************************/


    /**
     * 向答题错题表插入数据
     */
    public int WrongTopicInsert(int type, int km_type, int qid, int e_type, String strchoose, int is_A,
                                int is_B, int is_C, int is_D, int pick, int number) {
        // Returns the new row id, or -1 when the insert fails, for example when qid already exists
        // under the UNIQUE constraint of the onCreate schema. The handle is closed before
        // returning.
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("type", type);
        mValues.put("km_type", km_type);
        mValues.put("qid", qid);
        mValues.put("e_type", e_type);
        mValues.put("strchoose", strchoose);
        mValues.put("is_a", is_A);
        mValues.put("is_b", is_B);
        mValues.put("is_c", is_C);
        mValues.put("is_d", is_D);
        mValues.put("pick", pick);
        mValues.put("number", number);
        int fan = (int) mDatabase.insert("WrongTopicinfo", null, mValues);
        mDatabase.close();
        return fan;
    }

    /**
     * 选出答题错题表中题号是否存在
     */
    public ArrayList<Integer> Selectqid(int km_type) {
        ArrayList<Integer> list = new ArrayList<>();
        list.clear();
        mDatabase = getReadableDatabase();
        // Yields every qid stored under the given km_type in the order SQLite returns them. An
        // empty list, not null, means there are none.
        Cursor mCursor = mDatabase.rawQuery("select qid from WrongTopicinfo where km_type=" + km_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                list.add(mCursor.getInt(mCursor.getColumnIndex("qid")));
            }
            mCursor.close();
        }
        return list;
    }


    /**
     * 选出答题错题表中每条数据
     */
    public WrongTopicModel SelectClass(int qid, int km_type) {
        // The model is created before the query, so a missing row still returns a non-null model
        // with none of its setters called. Test a field such as qid rather than null. If several
        // rows matched, the loop would leave the last row's values.
        WrongTopicModel model = new WrongTopicModel();
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select * from WrongTopicinfo where qid=" + qid + " and km_type=" + km_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                model.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                model.setType(mCursor.getInt(mCursor.getColumnIndex("type")));
                model.setKm_type(mCursor.getInt(mCursor.getColumnIndex("km_type")));
                model.setQid(mCursor.getInt(mCursor.getColumnIndex("qid")));
                model.setE_type(mCursor.getInt(mCursor.getColumnIndex("e_type")));
                model.setStrchoose(mCursor.getString(mCursor.getColumnIndex("strchoose")));
                model.setIs_A(mCursor.getInt(mCursor.getColumnIndex("is_a")));
                model.setIs_B(mCursor.getInt(mCursor.getColumnIndex("is_b")));
                model.setIs_C(mCursor.getInt(mCursor.getColumnIndex("is_c")));
                model.setIs_D(mCursor.getInt(mCursor.getColumnIndex("is_d")));
                model.setPick(mCursor.getInt(mCursor.getColumnIndex("pick")));
                model.setNumber(mCursor.getInt(mCursor.getColumnIndex("number")));
            }
            mCursor.close();
        }
        return model;
    }

    /**
     * 删除答题错题表中数据
     *
     * @param type 题型
     */
    public boolean WrongDelete(int type) {
        mDatabase = getWritableDatabase();
        // Matches on type alone, so rows of every km_type with that type are removed. The result
        // is true when at least one row was deleted.
        boolean deleted = mDatabase.delete("WrongTopicinfo", "type=?",
                new String[]{"" + type}) > 0;
        mDatabase.close();
        return deleted;
    }

    /**
     * 删除答题错题表中数据
     *
     * @param qid 题号
     */
    public boolean DeleteWrong(int qid) {
        mDatabase = getWritableDatabase();
        // Deletes by qid with no km_type filter. With qid UNIQUE in the onCreate schema, that is
        // at most one row there.
        boolean deleted = mDatabase.delete("WrongTopicinfo", "qid=?",
                new String[]{"" + qid}) > 0;
        mDatabase.close();
        return deleted;
    }

    /**************************************************************************************************************/

    /************************************************* 收藏题目表操作区 ***************************************************/

    /**
     * 向收藏题目表插入数据
     */
    public int CollectionInsert(int qid, int km_type) {
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("qid", qid);
        mValues.put("km_type", km_type);
        // qid is UNIQUE in Collectioninfo, so collecting an already collected question returns -1
        // instead of adding a second row.
        int fan = (int) mDatabase.insert("Collectioninfo", null, mValues);
        mDatabase.close();
        return fan;
    }

    /**
     * 选出收藏题目表中题号是否存在
     */
    public ArrayList<Integer> SelectCollectqid(int km_type) {
        ArrayList<Integer> list = new ArrayList<>();
        list.clear();
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select qid from Collectioninfo where km_type=" + km_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                list.add(mCursor.getInt(mCursor.getColumnIndex("qid")));
            }
            mCursor.close();
        }
        return list;
    }


    /**
     * 根据题号和kemu 选出收藏表中每条数据
     */
    public CollectionModel SelectCollection(int qid, int km_type) {
        // Only id and qid are copied into the model, not km_type. As with SelectClass, no match
        // gives a model with no setter called rather than null.
        CollectionModel model = new CollectionModel();
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select * from Collectioninfo where qid=" + qid + " and km_type=" + km_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                model.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                model.setQid(mCursor.getInt(mCursor.getColumnIndex("qid")));
            }
            mCursor.close();
        }
        return model;
    }

    /**
     * 删除收藏题目表中数据
     *
     * @param qid 题号
     */
    public boolean DeleteCollection(int qid) {
        mDatabase = getWritableDatabase();
        boolean deleted = mDatabase.delete("Collectioninfo", "qid=?",
                new String[]{"" + qid}) > 0;
        mDatabase.close();
        return deleted;
    }
    /**************************************************************************************************************/

    /************************************************* 删除题目表操作区 ***************************************************/

    /**
     * 向删除题目表插入数据
     */
    public int ChoptitleInsert(int qid) {
        // Choptitleinfo has no UNIQUE on qid, so inserting the same qid twice stores it twice, and
        // SelectChoptitleqid will then list it twice.
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("qid", qid);
        int fan = (int) mDatabase.insert("Choptitleinfo", null, mValues);
        mDatabase.close();
        return fan;
    }

    /**
     * 选出删除题目表中题号是否存在
     */
    public ArrayList<Integer> SelectChoptitleqid() {
        ArrayList<Integer> list = new ArrayList<>();
        list.clear();
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select qid from Choptitleinfo", null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                list.add(mCursor.getInt(mCursor.getColumnIndex("qid")));
            }
            mCursor.close();
        }
        return list;
    }


    /**
     * 根据题号 选出删除表中每条数据
     */
    public CollectionModel SelectChoptitle(int qid) {
        // CollectionModel serves only as an id and qid holder for this table. An absent qid yields
        // a model with no setters called.
        CollectionModel model = new CollectionModel();
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select * from Choptitleinfo where qid=" + qid, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                model.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                model.setQid(mCursor.getInt(mCursor.getColumnIndex("qid")));
            }
            mCursor.close();
        }
        return model;
    }

    /**
     * 删除删除题目表中数据
     *
     * @param qid 题号
     */
    public boolean DeleteChoptitle(int qid) {
        mDatabase = getWritableDatabase();
        // Removes every duplicate row of that qid at once and returns true if any existed.
        boolean deleted = mDatabase.delete("Choptitleinfo", "qid=?",
                new String[]{"" + qid}) > 0;
        mDatabase.close();
        return deleted;
    }
    /**************************************************************************************************************/


    /************************************************* 已经做过的题目表操作区 ***************************************************/

    /**
     * 向已经做过的题目表插入数据
     */
    public int DoneInsert(TestQuestionsModel.DataBean testQuestionsmodel, int exercise_type, int chapter_type) {
        // Most columns come from the question bean, but exercise_type and chapter_type come from
        // the arguments. Those two, with km_type, form the group that SelectDoneSum, SelectDonein
        // and qid_DeleteDoneinfo filter on.
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("km_type", testQuestionsmodel.getKm_type());
        mValues.put("exercise_type", exercise_type);
        mValues.put("chapter_type", chapter_type);
        mValues.put("exercise_id", testQuestionsmodel.getExercise_id());
        mValues.put("for_wrong", testQuestionsmodel.getFor_wrong());
        mValues.put("optional", testQuestionsmodel.getOptional());
        mValues.put("strchoose", testQuestionsmodel.getStrchoose());
        mValues.put("is_A", testQuestionsmodel.getIs_A());
        mValues.put("is_B", testQuestionsmodel.getIs_B());
        mValues.put("is_C", testQuestionsmodel.getIs_C());
        mValues.put("is_D", testQuestionsmodel.getIs_D());
        int fan = (int) mDatabase.insert("Doneinfo", null, mValues);
        mDatabase.close();
        return fan;
    }


    /**
     * 查找已经做过的题目集合中的数量
     */
    public int SelectDoneSum(int km_type, int exercise_type, int chapter_type, int for_wrong) {
        mDatabase = getReadableDatabase();
        // COUNT(*) always yields exactly one row, which is why simpleQueryForLong can read it
        // directly; no matching rows gives 0. Unlike SelectDonein, this also filters by for_wrong,
        // so one group gives separate totals for for_wrong 0 and for_wrong 1.
        String sql = "SELECT COUNT(*) FROM Doneinfo where km_type=" + km_type + " and exercise_type=" + exercise_type + " and chapter_type=" + chapter_type + " and for_wrong=" + for_wrong;
        SQLiteStatement statemen = mDatabase.compileStatement(sql);
        int count = (int) statemen.simpleQueryForLong();
        return count;
    }

    /**
     * 选出已经做过的题目表中全部数据
     */
    public ArrayList<ProblemRecordModel> SelectDonein(int km_type, int exercise_type, int chapter_type) {
        ArrayList<ProblemRecordModel> list = new ArrayList<>();
        mDatabase = getReadableDatabase();
        // Returns every row of the km_type, exercise_type and chapter_type group whatever its
        // for_wrong value. There is no ORDER BY, so the order is whatever SQLite yields.
        Cursor mCursor = mDatabase.rawQuery("select * from Doneinfo where km_type=" + km_type + " and exercise_type=" + exercise_type + " and chapter_type=" + chapter_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                ProblemRecordModel model = new ProblemRecordModel();
                model.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                model.setKm_type(mCursor.getInt(mCursor.getColumnIndex("km_type")));
                model.setExercise_type(mCursor.getInt(mCursor.getColumnIndex("exercise_type")));
                model.setChapter_type(mCursor.getInt(mCursor.getColumnIndex("chapter_type")));
                model.setExercise_id(mCursor.getInt(mCursor.getColumnIndex("exercise_id")));
                model.setFor_wrong(mCursor.getInt(mCursor.getColumnIndex("for_wrong")));
                model.setOptional(mCursor.getInt(mCursor.getColumnIndex("optional")));
                model.setStrchoose(mCursor.getString(mCursor.getColumnIndex("strchoose")));
                model.setIs_A(mCursor.getInt(mCursor.getColumnIndex("is_A")));
                model.setIs_B(mCursor.getInt(mCursor.getColumnIndex("is_B")));
                model.setIs_C(mCursor.getInt(mCursor.getColumnIndex("is_C")));
                model.setIs_D(mCursor.getInt(mCursor.getColumnIndex("is_D")));
                list.add(model);
            }
            mCursor.close();
        }
        return list;
    }

    /**
     * 选出已经做过的题目表中某条数据
     * exercise_id = 题号
     * km_type = 科目
     * exercise_type  ＝ 题型
     * chapter_type ＝ 章节
     */

    public ProblemRecordModel SelectDone(int exercise_id, int km_type, int exercise_type, int chapter_type) {
        // Starts as null and is set only inside the loop, so null means no record. This differs
        // from SelectClass, which never returns null.
        ProblemRecordModel model = null;
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select * from Doneinfo where exercise_id=" + exercise_id + " and km_type=" +
                km_type + " and exercise_type=" + exercise_type + " and chapter_type=" + chapter_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                model = new ProblemRecordModel();
                model.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                model.setKm_type(mCursor.getInt(mCursor.getColumnIndex("km_type")));
                model.setExercise_type(mCursor.getInt(mCursor.getColumnIndex("exercise_type")));
                model.setChapter_type(mCursor.getInt(mCursor.getColumnIndex("chapter_type")));
                model.setExercise_id(mCursor.getInt(mCursor.getColumnIndex("exercise_id")));
                model.setFor_wrong(mCursor.getInt(mCursor.getColumnIndex("for_wrong")));
                model.setOptional(mCursor.getInt(mCursor.getColumnIndex("optional")));
                model.setStrchoose(mCursor.getString(mCursor.getColumnIndex("strchoose")));
                model.setIs_A(mCursor.getInt(mCursor.getColumnIndex("is_A")));
                model.setIs_B(mCursor.getInt(mCursor.getColumnIndex("is_B")));
                model.setIs_C(mCursor.getInt(mCursor.getColumnIndex("is_C")));
                model.setIs_D(mCursor.getInt(mCursor.getColumnIndex("is_D")));
            }
            mCursor.close();
        }
        return model;
    }

    /**
     * 删除已经做过的题目表中数据
     */
    public void qid_DeleteDoneinfo(int km_type, int exercise_type, int chapter_type) {
        // Clears the whole group for the three keys regardless of exercise_id, which brings
        // SelectDoneSum for that group back to 0.
        mDatabase = getReadableDatabase();
        String sql = "delete from Doneinfo where km_type=" + km_type + " and exercise_type=" + exercise_type + " and chapter_type=" + chapter_type;
        mDatabase.execSQL(sql);
        mDatabase.close();
    }
    /**************************************************************************************************************/


    /************************************************* 最近浏览驾校 ***************************************************/

    /**
     * 向最近浏览驾校表插入数据
     */
    public int RecentschoolInsert(int school_id, long click_time, String school_name, String image, String school_address, float school_score, int star_nums, int min_price, int school_score_int, int is_sign) {
        // Adds a new row on each successful call. click_time is passed as a long into an Integer
        // column, which SQLite stores as a 64-bit integer.
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("school_id", school_id);
        mValues.put("click_time", click_time);
        mValues.put("school_name", school_name);
        mValues.put("image", image);
        mValues.put("school_address", school_address);
        mValues.put("school_score", school_score);
        mValues.put("star_nums", star_nums);
        mValues.put("min_price", min_price);
        mValues.put("school_score_int", school_score_int);
        mValues.put("is_sign", is_sign);
        int fan = (int) mDatabase.insert("Recentschoolinfo", null, mValues);
        mDatabase.close();
        return fan;
    }

    /**
     * 根据school_id 查找记录的id，不存在时返回0
     */
    public int SelectRecentschool_id(int school_id) {
        // 0 works as the not-found value because SQLite assigns automatic INTEGER PRIMARY KEY ids
        // starting from 1. If the school appears in several rows, the id of the last row the
        // cursor yields is returned. Example: no row for school_id 12 gives 0, and
        // UpdateRecentschool_id with id 0 then matches nothing.
        int id = 0;
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select * from Recentschoolinfo where school_id=" + school_id, null);
        if (mCursor.getCount() > 0) {//已经存在
            while (mCursor.moveToNext()) {
                id = mCursor.getInt(mCursor.getColumnIndex("id"));
            }
            mDatabase.close();
        } else {
            mDatabase.close();
        }
        mCursor.close();
        return id;
    }

    /**
     * 根据id 更新最近浏览驾校数据
     */

    public boolean UpdateRecentschool_id(int id, int school_id, long click_time, String school_name, String image, String school_address, float school_score, int star_nums, int min_price, int school_score_int, int is_sign) {
        // Rewrites every column of the row with the given primary key, school_id included. The
        // result is true only when a row with that id existed, so id 0 from a failed lookup gives
        // false.
        boolean fan;
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("school_id", school_id);
        mValues.put("click_time", click_time);
        mValues.put("school_name", school_name);
        mValues.put("image", image);
        mValues.put("school_address", school_address);
        mValues.put("school_score", school_score);
        mValues.put("star_nums", star_nums);
        mValues.put("min_price", min_price);
        mValues.put("school_score_int", school_score_int);
        mValues.put("is_sign", is_sign);
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(id)};
        int rs = mDatabase.update("Recentschoolinfo", mValues, whereClause, whereArgs);
        if (rs > 0) {
            fan = true;
            mDatabase.close();
        } else {
            fan = false;
            mDatabase.close();
        }
        return fan;
    }


    /**
     * Lists every viewed school newest first through ORDER BY click_time DESC. The row id is not
     * copied into RecentSchoolData, and the list is empty when nothing has been viewed.
     */
    public ArrayList<RecentSchoolData> SelectRecentclick_time() {
        ArrayList<RecentSchoolData> list = new ArrayList<>();
        list.clear();
        mDatabase = getReadableDatabase();
        Cursor mCursor = mDatabase.rawQuery("select * from Recentschoolinfo ORDER BY click_time DESC", null);
        RecentSchoolData modle;
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                modle = new RecentSchoolData();
                modle.setSchool_id(mCursor.getInt(mCursor.getColumnIndex("school_id")));
                modle.setClick_time(mCursor.getLong(mCursor.getColumnIndex("click_time")));
                modle.setSchool_name(mCursor.getString(mCursor.getColumnIndex("school_name")));
                modle.setImage(mCursor.getString(mCursor.getColumnIndex("image")));
                modle.setSchool_address(mCursor.getString(mCursor.getColumnIndex("school_address")));
                modle.setSchool_score(mCursor.getFloat(mCursor.getColumnIndex("school_score")));
                modle.setStar_nums(mCursor.getInt(mCursor.getColumnIndex("star_nums")));
                modle.setMin_price(mCursor.getInt(mCursor.getColumnIndex("min_price")));
                modle.setSchool_score_int(mCursor.getInt(mCursor.getColumnIndex("school_score_int")));
                modle.setIs_sign(mCursor.getInt(mCursor.getColumnIndex("is_sign")));
                list.add(modle);
            }
            mCursor.close();
        }
        mDatabase.close();
        return list;
    }


    /**************************************************************************************************************/


    /************************************************* 题库表操作区 ***************************************************/

    /**
     * 向答题题库表插入数据
     */
    public int OrderQuestionBankinfo_Insert(List<TestQuestionsModel.DataBean> testQuestions, int km_type) {
        // Replaces the cached bank for one km_type. The delete runs before the transaction starts,
        // and all inserts share one transaction, so they commit together rather than one at a
        // time.
        mDatabase = getWritableDatabase();
        // The delete uses the km_type argument, while each inserted row keeps its bean's own
        // km_type. The two only line up when every bean carries that same value.
        mDatabase.execSQL("delete from OrderQuestionBankinfo where km_type=" + km_type);     //先删除该大类的记录
        mDatabase.beginTransaction();
        int fan = 0;
        for (int i = 0; i < testQuestions.size(); i++) {
            ContentValues mValues = new ContentValues();
            mValues.put("exercise_id", testQuestions.get(i).getExercise_id());
            mValues.put("title", testQuestions.get(i).getTitle());
            mValues.put("image", testQuestions.get(i).getImage());
            mValues.put("new_image", testQuestions.get(i).getNew_image());
            mValues.put("answer", testQuestions.get(i).getAnswer());
            mValues.put("note", testQuestions.get(i).getNote());
            mValues.put("driving_rank", testQuestions.get(i).getDriving_rank());
            mValues.put("km_type", testQuestions.get(i).getKm_type());
            mValues.put("e_type", testQuestions.get(i).getE_type());
            mValues.put("create_time", testQuestions.get(i).getCreate_time());
            mValues.put("is_del", testQuestions.get(i).getIs_del());
            mValues.put("choose_list", testQuestions.get(i).getChoose_list());
            // Booleans are stored as 1 or 0, and the select methods turn any non-zero value back
            // into true.
            mValues.put("is_collect", testQuestions.get(i).is_collect() ? 1 : 0);
            mValues.put("is_cut", testQuestions.get(i).is_cut() ? 1 : 0);
            mValues.put("img_type", testQuestions.get(i).getImg_type());
            mValues.put("didnot", testQuestions.get(i).getDidnot());
            mValues.put("optional", testQuestions.get(i).getOptional());
            mValues.put("strchoose", testQuestions.get(i).getStrchoose());
            mValues.put("is_A", testQuestions.get(i).getIs_A());
            mValues.put("is_B", testQuestions.get(i).getIs_B());
            mValues.put("is_C", testQuestions.get(i).getIs_C());
            mValues.put("is_D", testQuestions.get(i).getIs_D());
            // fan keeps only the last insert's result: that row's id, -1 if that row failed, or 0
            // when the list is empty.
            fan = (int) mDatabase.insert("OrderQuestionBankinfo", null, mValues);
        }
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
        mDatabase.close();
        return fan;
    }
    /************************************************* 题库表操作区 ***************************************************/


    /**
     * 选出题库表中的题目
     */
    public ArrayList<TestQuestionsModel.DataBean> SelectOrderQuestionBankinfo(int km_type) {
        ArrayList<TestQuestionsModel.DataBean> list = new ArrayList<>();
        TestQuestionsModel.DataBean testQuestionsModel;
        list.clear();
        mDatabase = getReadableDatabase();
        // Rebuilds beans from the cached rows of one km_type. Bean fields with no column here,
        // such as for_wrong, are left unset, and the order is whatever SQLite yields since there
        // is no ORDER BY.
        Cursor mCursor = mDatabase.rawQuery("select * from OrderQuestionBankinfo where km_type=" + km_type, null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                testQuestionsModel = new TestQuestionsModel.DataBean();
                testQuestionsModel.setExercise_id(mCursor.getInt(mCursor.getColumnIndex("exercise_id")));
                testQuestionsModel.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                testQuestionsModel.setImage(mCursor.getString(mCursor.getColumnIndex("image")));
                testQuestionsModel.setNew_image(mCursor.getString(mCursor.getColumnIndex("new_image")));
                testQuestionsModel.setAnswer(mCursor.getString(mCursor.getColumnIndex("answer")));
                testQuestionsModel.setNote(mCursor.getString(mCursor.getColumnIndex("note")));
                testQuestionsModel.setDriving_rank(mCursor.getInt(mCursor.getColumnIndex("driving_rank")));
                testQuestionsModel.setKm_type(mCursor.getInt(mCursor.getColumnIndex("km_type")));
                testQuestionsModel.setE_type(mCursor.getInt(mCursor.getColumnIndex("e_type")));
                testQuestionsModel.setCreate_time(mCursor.getInt(mCursor.getColumnIndex("create_time")));
                testQuestionsModel.setIs_del(mCursor.getInt(mCursor.getColumnIndex("is_del")));
                testQuestionsModel.setChoose_list(mCursor.getString(mCursor.getColumnIndex("choose_list")));
                testQuestionsModel.setIs_collect(mCursor.getInt(mCursor.getColumnIndex("is_collect")) == 0 ? false : true);
                testQuestionsModel.setIs_cut(mCursor.getInt(mCursor.getColumnIndex("is_cut")) == 0 ? false : true);
                testQuestionsModel.setImg_type(mCursor.getInt(mCursor.getColumnIndex("img_type")));
                testQuestionsModel.setDidnot(mCursor.getInt(mCursor.getColumnIndex("didnot")));
                testQuestionsModel.setOptional(mCursor.getInt(mCursor.getColumnIndex("optional")));
                testQuestionsModel.setStrchoose(mCursor.getString(mCursor.getColumnIndex("strchoose")));
                testQuestionsModel.setIs_A(mCursor.getInt(mCursor.getColumnIndex("is_A")));
                testQuestionsModel.setIs_B(mCursor.getInt(mCursor.getColumnIndex("is_B")));
                testQuestionsModel.setIs_C(mCursor.getInt(mCursor.getColumnIndex("is_C")));
                testQuestionsModel.setIs_D(mCursor.getInt(mCursor.getColumnIndex("is_D")));
                list.add(testQuestionsModel);
            }
            mCursor.close();
        }
        return list;
    }


    /**
     * 选出题库表中的题目
     * pid 为逗号分隔的题号 比如 37,9,21
     */
    public ArrayList<TestQuestionsModel.DataBean> SelectOrderQuestio_qid(String pid) {
        ArrayList<TestQuestionsModel.DataBean> list = new ArrayList<>();
        TestQuestionsModel.DataBean testQuestionsModel;
        list.clear();
        mDatabase = getReadableDatabase();
        // pid is placed inside the IN list exactly as written. With "37,9,21", up to three rows
        // come back, not necessarily in that order. The empty string from SelectPaperRecordsinfo
        // gives "in ()", which SQLite accepts and which matches nothing, so the list is empty.
        Cursor mCursor = mDatabase.rawQuery("select * from OrderQuestionBankinfo where exercise_id in (" + pid + ")", null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                testQuestionsModel = new TestQuestionsModel.DataBean();
                testQuestionsModel.setExercise_id(mCursor.getInt(mCursor.getColumnIndex("exercise_id")));
                testQuestionsModel.setTitle(mCursor.getString(mCursor.getColumnIndex("title")));
                testQuestionsModel.setImage(mCursor.getString(mCursor.getColumnIndex("image")));
                testQuestionsModel.setNew_image(mCursor.getString(mCursor.getColumnIndex("new_image")));
                testQuestionsModel.setAnswer(mCursor.getString(mCursor.getColumnIndex("answer")));
                testQuestionsModel.setNote(mCursor.getString(mCursor.getColumnIndex("note")));
                testQuestionsModel.setDriving_rank(mCursor.getInt(mCursor.getColumnIndex("driving_rank")));
                testQuestionsModel.setKm_type(mCursor.getInt(mCursor.getColumnIndex("km_type")));
                testQuestionsModel.setE_type(mCursor.getInt(mCursor.getColumnIndex("e_type")));
                testQuestionsModel.setCreate_time(mCursor.getInt(mCursor.getColumnIndex("create_time")));
                testQuestionsModel.setIs_del(mCursor.getInt(mCursor.getColumnIndex("is_del")));
                testQuestionsModel.setChoose_list(mCursor.getString(mCursor.getColumnIndex("choose_list")));
                testQuestionsModel.setIs_collect(mCursor.getInt(mCursor.getColumnIndex("is_collect")) == 0 ? false : true);
                testQuestionsModel.setIs_cut(mCursor.getInt(mCursor.getColumnIndex("is_cut")) == 0 ? false : true);
                testQuestionsModel.setImg_type(mCursor.getInt(mCursor.getColumnIndex("img_type")));
                testQuestionsModel.setDidnot(mCursor.getInt(mCursor.getColumnIndex("didnot")));
                testQuestionsModel.setOptional(mCursor.getInt(mCursor.getColumnIndex("optional")));
                testQuestionsModel.setStrchoose(mCursor.getString(mCursor.getColumnIndex("strchoose")));
                testQuestionsModel.setIs_A(mCursor.getInt(mCursor.getColumnIndex("is_A")));
                testQuestionsModel.setIs_B(mCursor.getInt(mCursor.getColumnIndex("is_B")));
                testQuestionsModel.setIs_C(mCursor.getInt(mCursor.getColumnIndex("is_C")));
                testQuestionsModel.setIs_D(mCursor.getInt(mCursor.getColumnIndex("is_D")));
                list.add(testQuestionsModel);
            }
            mCursor.close();
        }
        return list;
    }

    /*********************************************** 模拟考试做题记录 *******************************************************/

    /**
     * @param km_type     科目类型
     * @param right_num   回答正确数量
     * @param wrong_num   回答错误数量
     * @param timestamp   提交试卷时间
     * @param time        格式化时间
     */

    public int TestRecordsinfo_Insert(int km_type, int right_num, int wrong_num, long timestamp, String time) {
        mDatabase = getWritableDatabase();
        ContentValues mValues = new ContentValues();
        mValues.put("km_type", km_type);
        // km_type 1 scores one point per right answer, and any other km_type two points. Example:
        // km_type 1 with 90 right gives 90; km_type 4 with 45 right also gives 90.
        mValues.put("score", km_type == 1 ? right_num : right_num * 2);
        mValues.put("right_num", right_num);
        mValues.put("wrong_num", wrong_num);
        // not_done subtracts answered questions from 100 for km_type 1 and from 50 otherwise.
        // Example: 90 right and 5 wrong under km_type 1 gives 5; 45 right and 3 wrong under
        // another km_type gives 2. Nothing clamps the result, so more answers than the total give
        // a negative count.
        mValues.put("not_done", km_type == 1 ? 100 - right_num - wrong_num : 50 - right_num - wrong_num);
        mValues.put("timestamp", timestamp);
        mValues.put("time", time);
        int fan = (int) mDatabase.insert("TestRecordsinfo", null, mValues);
        mDatabase.close();
        return fan;
    }

    /**
     * 选出做题记录 按分数从高到低排序
     */
    public ArrayList<TestRecordsinfoModel> SelectTestRecordsinfo(int km_type) {
        ArrayList<TestRecordsinfoModel> list = new ArrayList<>();
        TestRecordsinfoModel testRecordsModel;
        list.clear();
        mDatabase = getReadableDatabase();
        // Highest score first. Rows with equal scores have no defined order between them.
        Cursor mCursor = mDatabase.rawQuery("select * from TestRecordsinfo where km_type=" + km_type + " order by score desc", null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                testRecordsModel = new TestRecordsinfoModel();
                testRecordsModel.setId(mCursor.getInt(mCursor.getColumnIndex("id")));
                testRecordsModel.setKm_type(mCursor.getInt(mCursor.getColumnIndex("km_type")));
                testRecordsModel.setScore(mCursor.getInt(mCursor.getColumnIndex("score")));
                testRecordsModel.setRight_num(mCursor.getInt(mCursor.getColumnIndex("right_num")));
                testRecordsModel.setWrong_num(mCursor.getInt(mCursor.getColumnIndex("wrong_num")));
                testRecordsModel.setNot_done(mCursor.getInt(mCursor.getColumnIndex("not_done")));
                testRecordsModel.setTimestamp(mCursor.getLong(mCursor.getColumnIndex("timestamp")));
                testRecordsModel.setTime(mCursor.getString(mCursor.getColumnIndex("time")));
                list.add(testRecordsModel);
            }
            mCursor.close();
        }
        return list;
    }

    /**
     * 选出最高纪录的提交试卷时间
     */
    public int SelectMaxScore_commitTime(int km_type) {
        int commitTime = 0;
        mDatabase = getReadableDatabase();
        // The subquery takes the highest score over the whole table. When several records share
        // it, the timestamp of the last row yielded is kept. An empty table makes max NULL, the
        // comparison matches no row, and commitTime stays 0.
        Cursor mCursor = mDatabase.rawQuery("select * from TestRecordsinfo where score=(select max(score) as scores from TestRecordsinfo)", null);
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                commitTime = (int) mCursor.getLong(mCursor.getColumnIndex("timestamp"));
            }
            mCursor.close();
        }
        return commitTime;
    }
    /********************************************** 模拟考试试卷表 *******************************************************/


    /**
     * 存储到PaperRecordsinfo 表中
     */
    public int PaperRecordsinfo_Insert(List<TestQuestionsModel.DataBean> testQuestions, int km_type, long timestamp) {
        // Every row of the paper gets the same km_type and timestamp from the arguments. The same
        // pair later retrieves exactly this paper through SelectPaperRecordsinfo, provided no
        // other paper used that pair. One transaction commits all rows together.
        mDatabase = getWritableDatabase();
        mDatabase.beginTransaction();
        // fan ends as the row id of the last insert, -1 if that insert failed, or 0 when the list
        // is empty.
        int fan = 0;
        for (int i = 0; i < testQuestions.size(); i++) {
            ContentValues mValues = new ContentValues();
            mValues.put("km_type", km_type);
            mValues.put("timestamp", timestamp);
            mValues.put("exercise_id", testQuestions.get(i).getExercise_id());
            mValues.put("for_wrong", testQuestions.get(i).getFor_wrong());
            mValues.put("optional", testQuestions.get(i).getOptional());
            mValues.put("strchoose", testQuestions.get(i).getStrchoose());
            mValues.put("is_A", testQuestions.get(i).getIs_A());
            mValues.put("is_B", testQuestions.get(i).getIs_B());
            mValues.put("is_C", testQuestions.get(i).getIs_C());
            mValues.put("is_D", testQuestions.get(i).getIs_D());
            fan = (int) mDatabase.insert("PaperRecordsinfo", null, mValues);
        }
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
        mDatabase.close();
        return fan;
    }

    /**
     * 根据类别 和 模拟考试 提交时间 获取试卷数据 for_wrong 大于0时 再按 for_wrong 筛选
     * 获取 每条试卷数据 字段名 exercise_id
     *
     * @return 以逗号分隔的试卷题号
     */
    public String SelectPaperRecordsinfo(int km_type, long timestamp, int for_wrong) {
        Cursor mCursor;
        String ex_id = "";
        mDatabase = getReadableDatabase();
        // A for_wrong of 0 or below means no for_wrong filter, so the whole paper is returned. A
        // positive value keeps only rows with exactly that value.
        if (for_wrong > 0) {
            mCursor = mDatabase.rawQuery("select * from PaperRecordsinfo where km_type=" + km_type + " and timestamp=" + timestamp + " and for_wrong=" + for_wrong, null);
        } else {
            mCursor = mDatabase.rawQuery("select * from PaperRecordsinfo where km_type=" + km_type + " and timestamp=" + timestamp, null);
        }
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                // The empty-string check tells the first id from the rest, so no leading comma is
                // written. Example: rows with ids 37, 9 and 21 build "37", then "37,9", then
                // "37,9,21". No rows leave "", which SelectOrderQuestio_qid turns into an empty
                // list.
                if ("".equals(ex_id))
                    ex_id = "" + mCursor.getInt(mCursor.getColumnIndex("exercise_id"));
                else
                    ex_id += "," + mCursor.getInt(mCursor.getColumnIndex("exercise_id"));
            }
            mCursor.close();
        }
        return ex_id;
    }


    /**
     * 判断某张表是否存在
     *
     * @param tabName 表名
     */
    public boolean tabIsExist(String tabName) {
        // Opens its own handle instead of using mDatabase, and binds the trimmed name as a
        // parameter. A null name returns false at once, and any failure in the query is also
        // reported as false, so false can mean either missing or unreadable.
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            Cursor cursor = db.rawQuery(sql, new String[]{tabName.trim()});
            // A COUNT query returns one row even when nothing matches, so the outcome rests on the
            // count value, not on whether a row exists.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            // 查询失败时按表不存在处理
        }
        return result;
    }

    /**
     * Uses the database passed into onCreate or onUpgrade, because SQLiteOpenHelper rejects a
     * getReadableDatabase call made from inside those callbacks as a recursive open. Unlike the
     * public overload, it neither trims the name nor catches errors. The finally block closes the
     * cursor on every path.
     */
    private static boolean tabIsExist(SQLiteDatabase db, String tabName) {
        Cursor cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?", new String[]{tabName});
        try {
            // Short-circuit: if no row arrives, getInt is never called.
            return cursor.moveToNext() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 判断字段是否存在
     */
    public boolean isFieldExist(String tableName, String fieldName)
    {
        // Fetches the table's stored CREATE statement and searches its text, so the check is a
        // case-sensitive substring match. A field name that appears inside another column name or
        // a type word also counts as present. A missing table leaves tableCreateSql null, which
        // gives false.
        Cursor c = null;
        String tableCreateSql = null;
        mDatabase = getReadableDatabase();
        String queryStr = "select sql from sqlite_master where type = 'table' and name = ?";
        try {
            c = mDatabase.rawQuery(queryStr, new String[]{tableName});
            if (c.moveToFirst()) {
                tableCreateSql = c.getString(c.getColumnIndex("sql"));
            }
        } finally {
            if (c != null)
                c.close();
        }
        return tableCreateSql == null ? false : tableCreateSql.contains(fieldName);
    }

    /**
     * Clears all wrong-answer rows by dropping and recreating the table with the onCreate schema.
     * A table made by the upgrade branch without UNIQUE on qid comes back with a UNIQUE qid.
     */
    public void CreateProblemWrongTopic() {
        mDatabase = getWritableDatabase();
        // tabIsExist(String) fetches its own handle from this same helper. The drop is guarded
        // because DROP TABLE without IF EXISTS fails on a missing table.
        if (tabIsExist("WrongTopicinfo")) {
            mDatabase.execSQL("DROP TABLE WrongTopicinfo");
        }
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS WrongTopicinfo(id Integer primary key,type int not null,km_type int not null,qid int not null UNIQUE,e_type int not null,strchoose text,is_a int,is_b int,is_c int,is_d int,pick int,number int not null)");
        mDatabase.close();
    }

    /**
     * Empties Doneinfo the same way, by dropping and recreating it, so every group counted by
     * SelectDoneSum goes back to 0.
     */
    public void CreateProblemRecord() {
        mDatabase = getWritableDatabase();
        if (tabIsExist("Doneinfo")) {
            mDatabase.execSQL("DROP TABLE Doneinfo");
        }
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS Doneinfo(id Integer primary key,km_type int not null," +
                "exercise_type int not null,chapter_type int not null,exercise_id int not null,for_wrong int not null," +
                "optional int,strchoose txt,is_A int,is_B int,is_C int,is_D int)");
        mDatabase.close();
    }
}
