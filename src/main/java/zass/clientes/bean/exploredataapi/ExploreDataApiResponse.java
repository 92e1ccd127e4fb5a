package zass.clientes.bean.exploredataapi;

import zass.clientes.bean.exploreviewall.ExploreViewAllResponse;

/**
 * Reply of explore/get-explore-data: a section title and its restaurants, the same shape as the
 * view-all form of the same path.
 */
public class ExploreDataApiResponse extends ExploreViewAllResponse {
}
