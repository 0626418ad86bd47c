/*
 * Round-trips one community article through CommunityDao. The item is parsed from JSON, saved as a
 * one-element list and loaded back, then its title, creation time and praise count are compared.
 */
package com.obraro.database;

import static org.junit.Assert.assertEquals;

import com.obraro.response.CommunityItem;
import com.obraro.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommunityDaoTest {

    @Test
    public void aLoadedArticleKeepsItsTitleCreationTimeAndPraiseCount() {
        CommunityItem item = JsonUtils.fromJson("{\"id\":7,\"userId\":3,\"subjectId\":96,\"title\":\"理财心得\","
                + "\"isRecommend\":1,\"thumbnailCount\":\"0\",\"createTimeStr\":\"2024-05-01\",\"praiseCount\":\"12\"}",
                CommunityItem.class);
        ArrayList<CommunityItem> list = new ArrayList<>();
        list.add(item);
        CommunityDao dao = new CommunityDao();
        dao.saveCommunities(list);

        ArrayList<CommunityItem> loaded = dao.loadCommunities();

        // Exactly one article is loaded, so the table must hold nothing else at this point.
        assertEquals(1, loaded.size());
        assertEquals("理财心得", loaded.get(0).getTitle());
        assertEquals("2024-05-01", loaded.get(0).getCreateTimeStr());
        assertEquals("12", loaded.get(0).getPraiseCount());
    }
}
