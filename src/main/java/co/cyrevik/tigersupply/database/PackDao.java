/*
 * Queries Pack rows, including filtering by the values picked in spinners. The two filter methods
 * walk the filter codes and the spinners side by side. Each code becomes an equality clause on one
 * column, the spinner's selected text is bound as a SelectArg parameter, and all clauses are
 * joined with AND. One method returns every match and the other only the first.
 * getPackByProductPackList turns a list of ProductPack links into their Pack rows, one query at a
 * time.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;
import android.widget.Spinner;

import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.ProductPack;
import co.cyrevik.tigersupply.fragment.FragmentPackages;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PackDao {
    private ConnectionSource connectionSource;
    private Dao<Pack, Integer> packDao;

    public PackDao(Context context) {
        DbManager dbManager = new DbManager();
        DbHelper dbHelper = dbManager.getHelper(context);
        try {
            packDao = dbHelper.getmPackDao();
            connectionSource = dbHelper.getConnectionSource();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(Pack pack) throws SQLException {
        return packDao.createOrUpdate(pack);
    }

    public List<Pack> getAll() throws SQLException {
        return packDao.queryForAll();
    }

    public Pack getPack(int id) throws SQLException {
        QueryBuilder<Pack, Integer> queryBuilder = packDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }

    /**
     * spinnersFilter must hold a spinner at every index of researchFilterId, and each spinner must
     * have a selected item, or get or toString throws. For example, the codes [COLOR, SIZE] with
     * the selections Red and 5kg give WHERE color = ? AND size_weight = ?, bound to those two
     * strings.
     */
    public List<Pack> getPackFilter(ArrayList<Integer> researchFilterId, ArrayList<Spinner> spinnersFilter) throws SQLException {
        QueryBuilder<Pack, Integer> queryBuilder = packDao.queryBuilder();
        Where where = queryBuilder.where();

        for (int i = 0; i < researchFilterId.size(); i++) {
            Integer research = researchFilterId.get(i);
            Spinner spinner = spinnersFilter.get(i);
            // SelectArg sends the selected text as a bound parameter instead of putting it into
            // the SQL string.
            SelectArg selectArg = new SelectArg();
            selectArg.setValue(spinner.getSelectedItem().toString());

            // Each known code adds exactly one eq clause, and the and call after the loop expects
            // one clause for each entry in the list.
            switch (research) {
                case FragmentPackages.COLOR:
                    where.eq("color", selectArg);
                    break;

                case FragmentPackages.SIZE:
                    where.eq("size_weight", selectArg);
                    break;

                case FragmentPackages.COUNTRY:
                    where.eq("country_of_origin", selectArg);
                    break;

                case FragmentPackages.ENGINE:
                    where.eq("engine_model", selectArg);
                    break;

                case FragmentPackages.ALTERNATOR:
                    where.eq("alternator_model", selectArg);
                    break;

                case FragmentPackages.CAPACITY:
                    where.eq("capacity", selectArg);
                    break;

                default:
                    break;
            }
        }

        where.and(researchFilterId.size());

        return queryBuilder.query();
    }

    /**
     * Builds the clauses the same way as getPackFilter, but queryForFirst returns only the first
     * matching Pack, or null when none match.
     */
    public Pack getPackByFilter(ArrayList<Integer> researchFilterId, ArrayList<Spinner> spinnersFilter) throws SQLException {
        QueryBuilder<Pack, Integer> queryBuilder = packDao.queryBuilder();
        Where where = queryBuilder.where();

        for (int i = 0; i < researchFilterId.size(); i++) {
            Integer research = researchFilterId.get(i);
            Spinner spinner = spinnersFilter.get(i);
            SelectArg selectArg = new SelectArg();
            selectArg.setValue(spinner.getSelectedItem().toString());

            switch (research) {
                case FragmentPackages.COLOR:
                    where.eq("color", selectArg);
                    break;

                case FragmentPackages.SIZE:
                    where.eq("size_weight", selectArg);
                    break;

                case FragmentPackages.COUNTRY:
                    where.eq("country_of_origin", selectArg);
                    break;

                case FragmentPackages.ENGINE:
                    where.eq("engine_model", selectArg);
                    break;

                case FragmentPackages.ALTERNATOR:
                    where.eq("alternator_model", selectArg);
                    break;

                case FragmentPackages.CAPACITY:
                    where.eq("capacity", selectArg);
                    break;

                default:
                    break;
            }
        }

        where.and(researchFilterId.size());

        return queryBuilder.queryForFirst();
    }

    /**
     * Runs one query per link, keyed on its pack id, and keeps the input order. A link whose pack
     * row is missing adds null, so the result always has as many entries as productPacks.
     */
    public List<Pack> getPackByProductPackList(List<ProductPack> productPacks) throws SQLException {
        List<Pack> packs = new ArrayList<>();
        for (ProductPack productPack : productPacks) {
            QueryBuilder<Pack, Integer> queryBuilder = packDao.queryBuilder();
            Where where = queryBuilder.where();
            where.eq("id", productPack.getPack_id());

            Pack pack = queryBuilder.queryForFirst();
            packs.add(pack);
        }
        return packs;
    }
}
